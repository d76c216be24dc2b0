/*
 * Packs files into a new zip archive and opens existing ones through ZipReader. zipFiles opens one
 * FileInputStream per file, keyed by the file's bare name, and hands the map to writeZip. writeZip
 * copies each stream into an entry of that name. Both methods report success as a boolean and only
 * print exceptions. Entry order follows HashMap iteration, not the order of the input array.
 */
package com.sec.musicstudio.common.image;

import com.sec.soloist.doc.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    private final static int BUFF_SIZE = 1024 * 1024;

    /**
     * A single static copy buffer shared by every writeZip call.
     */
    private static final byte[] buffer = new byte[BUFF_SIZE];

    //put list of files in HashMap
    public static boolean zipFiles(File[] files, String zipPath) {
        HashMap<String, InputStream> fileList = new HashMap<String, InputStream>();
        InputStream in = null;
        boolean result = false;

        try {
            for (File file : files) {
                in = new FileInputStream(file);
                // Files with the same name in different folders collide: the later one replaces
                // the earlier, whose stream is closed here, so only the last one ends up in the
                // archive.
                InputStream replaced = fileList.put(file.getName(), in);
                if (replaced != null) replaced.close();
            }

            result = writeZip(fileList, zipPath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try
            {
                // Closes the last opened stream even if put never stored it; streams in the map
                // are closed again below, and closing a FileInputStream twice does nothing.
                if (in != null) in.close();
            }
            catch (IOException e){
                e.printStackTrace();
            }
            for(String key : fileList.keySet()){
                try
                {
                    InputStream input = fileList.get(key);
                    if (input != null) {
                        input.close();
                    }
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean writeZip(HashMap fileList, String zipPath) {
        FileOutputStream out = null;
        boolean result = false;

        try{
            File file = new File(zipPath);
            FileUtils.makeDirectories(file.getParentFile());

            out = new FileOutputStream(file);

            ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(out));

            for(String entryName : (Set<String>)fileList.keySet())
            {
                InputStream input = new BufferedInputStream((InputStream) fileList.get(entryName), BUFF_SIZE);

                zipOut.putNextEntry(new ZipEntry(entryName));

                int count;
                while ((count = input.read(buffer, 0, BUFF_SIZE)) != -1) {
                    zipOut.write(buffer, 0, count);
                }

                input.close();
            }

            // Closing the zip stream finishes the archive and also closes out; result becomes true
            // only after this, so any failure while copying leaves it false.
            zipOut.close();
            result = true;
        } catch(Exception e){
            e.printStackTrace();
            result = false;
        } finally{
            try
            {
                if(out != null) out.close();
            }
            catch (IOException e){
                e.printStackTrace();
            }
        }

        return result;
    }

    public static ZipReader openZip(String path){
        return new ZipReader(path);
    }
}
