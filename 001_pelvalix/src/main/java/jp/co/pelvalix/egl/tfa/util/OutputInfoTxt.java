/*
 * Loads a text file into memory line by line, lets whole lines be swapped through a map lookup,
 * then writes the lines back over the same file. Calls run open (done by the constructor), then
 * any number of replace calls, then flush. The File passed to open is also the file that flush
 * overwrites.
 */
package jp.co.pelvalix.egl.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OutputInfoTxt {

  /** 1行ずつ記録 */
  private List mList = new ArrayList();
  
  /** このファイル */
  private File mFile = null;
  
  public OutputInfoTxt( File inFile ){
    open(inFile);
  }
  
  public void open( File inFile ){
    
    mFile = inFile;
    
    // １行ずつリスト構造に
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(mFile));
      String  str = null;
      do{ 
        str = reader.readLine();
        // Lines are appended to whatever the list already holds, so calling open a second time
        // adds the new file's lines after the old ones.
        if( str!= null ) mList.add( str );
      }while( str != null );
    } catch (FileNotFoundException e) {
      // Read failures are only printed, so a missing file leaves the list empty and processing
      // continues.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

  }
  
  
  /** マップにキーとして含まれる行を、その値に置き換える */
  public void replace( Map inMap ){
    
    List list = new ArrayList();
    
    Object[] objs = mList.toArray();
    for( int i = 0; i< objs.length; i++ ) {
      
      if( ( objs[i] instanceof String ) == false ) continue;
      
      String key = objs[i].toString();
      // Matching is on the whole line exactly: a map of "A" to "B" turns the line "A" into "B" but
      // leaves "A x" unchanged.
      Object valObj = inMap.get( key );
      if( valObj != null ) key = valObj.toString();
      list.add( key );
    }
    mList = list;
  }
  
  public void flush(){
    
    BufferedWriter writer = null;
    
    try { 

      writer = new BufferedWriter( new FileWriter( mFile ) );
      for( Iterator it= mList.iterator(); it.hasNext(); ){
        
        Object obj = it.next();
        if( obj != null ){
          writer.write( obj.toString() );
          writer.newLine();
        }        
      }// for
      writer.flush();
    }catch( IOException ioe ){
      // Write failures are rethrown as unchecked exceptions, unlike read failures in open.
      throw new RuntimeException( ioe );
    }finally {
      
    if(writer != null ){
      try{
        writer.close();
      }catch( IOException e ){
        e.printStackTrace();
      }
    }
  }
    
  }
  
}
