/*
 * Writes a ListFileEx to a file as text, all control lines first and then all file lines, each
 * rendered by ListLine.toString and ended with the platform line separator. The output uses the
 * same comma-separated form that ListFileExReader parses, and because control lines start with
 * '%', the reader sorts them back into the right list.
 */
package jp.co.pelvalix.egl.tfa.file.list;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

/**
 * <p>title: ListFileExWriter</p>
 * <p>Description: リストファイルを書き出すクラス</p>
 * 
 *  優先順 1.ControlLine　2.FileLine(PageRange含む）
 */
public class ListFileExWriter
{
    
    public static void saveTo(String fileName, ListFileEx listFile) throws IOException
    {   write(fileName, listFile);
    }

    public static void saveTo(File file, ListFileEx listFile) throws IOException
    {   write(file, listFile);
    }

    private static void write(String fileName, ListFileEx listFile) throws IOException
    {   File file = new File(fileName);
     
        write(file, listFile);
    }

    private static void write(File file, ListFileEx listFile) throws IOException
    {
        // FileWriter replaces any existing content of the file rather than appending.
        FileWriter writer = new FileWriter(file);
        try
        {
            write(writer, listFile);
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
            // Closing in finally releases the file even when writing fails; the buffered data is
            // flushed at the end of the inner write.
            writer.close();
        }
    }

    private static void write(Writer writer, ListFileEx listFile) throws IOException
    {
        write(new BufferedWriter(writer), listFile);
    }

    private static void write(BufferedWriter out, ListFileEx listFile) throws IOException
    {   List controlLineList = listFile.getControlLineList();
        Iterator iterCL = controlLineList.iterator();
        while( iterCL.hasNext())
        {   Object o = iterCL.next();
            // Entries of other types are skipped without being written.
            if(!(o instanceof ControlLine)){
                continue;
            }
            String line = ((ControlLine)o).toString();
            out.write(line);
            out.newLine();
        }
    
        List fileLineList = listFile.getFileLineList();
        Iterator iterFL = fileLineList.iterator();
        while( iterFL.hasNext())
        {   Object o = iterFL.next();
            if(!(o instanceof FileLine)){
                continue;
            }
            String line = ((FileLine)o).toString();
            out.write(line);
            out.newLine();
        }  
        out.flush();
    } 
}
