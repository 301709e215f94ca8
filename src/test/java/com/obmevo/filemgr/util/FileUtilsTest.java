/*
 * Checks two FileUtils helpers: the MIME type found from a path's extension, and byte counts
 * formatted in 1024-based units.
 */
package com.obmevo.filemgr.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void mimeTypeFromTheExtension() {
        assertEquals("image/jpeg", FileUtils.getMimeType(null, "/x/PHOTO.JPG"));
        assertEquals("application/pdf", FileUtils.getMimeType(null, "/x.y/a.b.pdf"));
        assertEquals("*/*", FileUtils.getMimeType(null, "/x.txt/README"));
        assertEquals("*/*", FileUtils.getMimeType(null, "/x/a.unknownext"));
    }

    @Test
    public void sizeUnits() {
        assertEquals("1023 B", FileUtils.formatSize(1023));
        assertEquals("1.0 KB", FileUtils.formatSize(1024));
        // 3 << 19 is 1,572,864 bytes, 1.5 times 1,048,576, so it prints as 1.5 MB, while 1023
        // stays in plain bytes.
        assertEquals("1.5 MB", FileUtils.formatSize(3L << 19));
        assertEquals("2.0 GB", FileUtils.formatSize(2L << 30));
    }
}
