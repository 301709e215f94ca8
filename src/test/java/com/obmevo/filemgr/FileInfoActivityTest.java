package com.obmevo.filemgr;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileInfoActivityTest {
    static File sized(File f, long length) throws Exception {
        f.getParentFile().mkdirs();
        // Sets the exact length without writing any content.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(length); }
        return f;
    }

    static String[] info(File f) {
        FileInfoActivity a = Robolectric.buildActivity(FileInfoActivity.class,
                new Intent().putExtra("filePath", f.getPath())).setup().get();
        int[] ids = {R.id.tvMimeType, R.id.tvFileName, R.id.tvFileSize, R.id.tvUrl, R.id.tvAccessibility};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = ((TextView) a.findViewById(ids[i])).getText().toString();
        return texts;
    }

    @Test
    public void showsTypeNameSizePathAndAccess() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Docs");
        File txt = sized(new File(dir, "a.txt"), 3000);
        String[] shown = info(txt);
        // 3000 bytes shows as 2 KB: 3000 / 1024 = 2.93, truncated.
        assertEquals("text/plain|a.txt|2 KB|" + txt.getPath() + "|Can Read, Can Write", String.join("|", shown));
        // The folder size counts subfolders: 3000 + (1572864 - 3000) = 1572864 bytes = 1.5 MB,
        // shown as 1 MB.
        sized(new File(dir, "sub/big.bin"), 1536 * 1024 - 3000);
        shown = info(dir);
        assertEquals("Folder|Docs|1 MB|" + dir.getPath() + "|Can Read, Can Write", String.join("|", shown));
        // 1536 << 20 is 1.5 GB, truncated to 1 GB; one byte under 1 GB stays in MB as 1023.
        assertEquals("1 GB", info(sized(new File(dir, "huge"), 1536L << 20))[2]);
        assertEquals("1023 MB", info(sized(new File(dir, "huge"), (1L << 30) - 1))[2]);
        // Under 1024 bytes shows 0 KB, since there is no byte unit.
        assertEquals("0 KB", info(sized(new File(dir, "tiny"), 1023))[2]);
    }
}
