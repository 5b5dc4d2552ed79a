/*
 * Builds a ListFileEx from a text file one line at a time: blank lines are skipped, a line
 * starting with '%' becomes a ControlLine and any other line a FileLine. Each is passed through
 * ListFileEx.add, so duplicate keys are resolved as they are read. The file reader is closed in a
 * finally block whether or not parsing throws.
 */
package jp.co.pelvalix.egl.tfa.file.list;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * <p>title: ListFileExReader</p>
 * <p>Description: リストファイルを読むクラス</p>
 */
public class ListFileExReader
{
    public static ListFileEx openTo(String fileName) throws IOException
    {
        return read(fileName);
    }

    public static ListFileEx openTo(File file) throws IOException
    {
        return read(file);
    }

    private static ListFileEx read(String fileName) throws IOException
    {
        File file = new File(fileName);
        return read(file);
    }

    private static ListFileEx read(File file) throws IOException
    {
        ListFileEx listFile = null;
        FileReader reader = new FileReader(file);
        try
        {
            listFile = read(reader);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        finally
        {
            reader.close();
        }

        return listFile;
    }

    private static ListFileEx read(Reader reader) throws IOException
    {
        return read(new BufferedReader(reader));
    }

    /**
     * Order in the returned lists follows the file, except that a line replacing an earlier
     * duplicate takes the later position.
     */
    private static ListFileEx read(BufferedReader in) throws IOException
    {
        ListFileEx listFile = new ListFileEx();
        String line = null;
        while ((line = in.readLine()) != null)
        {   if(line.length() == 0){
                // 空行は読み飛ばす
                continue;
            }
            // The length check above guarantees charAt(0) exists.
            if(line.charAt(0) == ControlKey.CONTROL_KEY_PREFIX){
                ControlLine controlLine = new ControlLine(line);
                listFile.add(controlLine);
            }
            else
            {   FileLine fileLine = new FileLine(line);                
                listFile.add(fileLine);        
            }
        }

        return listFile;
    }
}
