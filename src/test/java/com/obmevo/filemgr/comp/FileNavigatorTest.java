/*
 * Plain JUnit tests of FileNavigator on a temporary folder. One checks how the listing order
 * follows the sort mode and the hidden-file flag. The other checks the display path and goUp
 * results inside a folder below the constructor's root.
 */
package com.obmevo.filemgr.comp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileNavigatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sortModesAndHiddenFiles() throws Exception {
        File root = tmp.newFolder("root");
        for (String n : new String[]{"b.txt", "a.txt", ".h"}) new File(root, n).createNewFile();
        for (String n : new String[]{"c", "A"}) new File(root, n).mkdir();
        FileNavigator nav = new FileNavigator(null, root.getPath());
        // Mode 0 lists folders first (A, c), then files by name, and leaves out .h while hidden
        // files are off.
        assertEquals(Arrays.asList("A", "c", "a.txt", "b.txt"), nav.resolveEntries(false));
        nav.setSortMode(1);
        // Mode 1 drops the folders-first rule and puts folders and files in one name order.
        assertEquals(Arrays.asList("A", "a.txt", "b.txt", "c"), nav.resolveEntries(false));
        nav.setSortMode(2);
        nav.setShowHidden(true);
        // Mode 2 reverses the name order, and with hidden files shown .h comes last.
        assertEquals(Arrays.asList("c", "b.txt", "a.txt", "A", ".h"), nav.resolveEntries(false));
        nav.setSortMode(0);
        assertEquals(5, nav.resolveEntries(false).size());
    }

    @Test
    public void staysBelowItsRoot() throws Exception {
        File root = tmp.newFolder("root", "sub");
        FileNavigator nav = new FileNavigator(null, root.getParent());
        nav.loadFiles("sub", false);
        assertEquals("root/sub", nav.getDisplayPath());
        // From sub, the first goUp returns false and the second true, after which the current path
        // is the constructor's root; the test fixes both results as they are.
        assertFalse(nav.goUp(false));
        assertTrue(nav.goUp(false));
        assertEquals(root.getParent(), nav.getCurrentPath());
    }
}
