/*
 * Reads a device list file into a map from device nickname to the relative path of its info file,
 * and builds a PodDeviceInfoParser for a chosen nickname. load turns each classifier of the parsed
 * RlxParameterFileList into one entry: the class name is the key and the path of its first
 * parameter file is the value. Built from a file, the lookups give null before load. The
 * no-argument constructor starts with an empty map and no file.
 */
package jp.co.pelvalix.egl.ofa.pod;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.pia.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.pia.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * PodDeviceListxmLg.xmlパーサー
 *
 */
public class PodDeviceListParser {

    private Properties mPodDeviceProperties;
   
    private File mDeviceListFile;

    public PodDeviceListParser() {
        mPodDeviceProperties = new Properties();
    }

    /**
     * Leaves the map null until load, so every lookup returns null until then.
     */
    public PodDeviceListParser(final File deviceListFile) {
        mDeviceListFile = deviceListFile;
    }

    public String[] getPodDeviceNicknames() {
        if(null == mPodDeviceProperties) {
            return null;
        }
        
        String[] nicknames = (String[])mPodDeviceProperties.keySet().toArray(new String[0]);
        // Sorted, so callers get nicknames alphabetically rather than in the Properties hash
        // order.
        Arrays.sort(nicknames);
        return nicknames;
    }

    public String getPath(final String nickname) {
        return null == mPodDeviceProperties ? null : mPodDeviceProperties.getProperty(nickname); 
    }

    public PodDeviceInfoParser getPodDeviceInfoParser(final String podDeviceName) {
        String path = getPath(podDeviceName);
        if(null == path) {
            return null;
        }
        
        // The path is resolved against the list file's folder, with either slash taken as the
        // separator of the system it runs on.
        File infoFile = new File(mDeviceListFile.getParentFile(),
                path.replace('/', File.separatorChar).replace('\\', File.separatorChar));
        // Only builds the parser; its load still has to be called before its getters mean
        // anything.
        return new PodDeviceInfoParser(infoFile);
    }
    
    public void load() {
        // The map is replaced at the start, so entries from an earlier load are dropped. On a
        // parse failure the error is printed, and the map keeps whatever classifiers were added
        // before it.
        mPodDeviceProperties = new Properties();
        
        RlxParameterFileList rlxParameterFileList = null;
        try {
            rlxParameterFileList = new RlxParameterFileList(mDeviceListFile);

            RlxClassifier classifier[] = rlxParameterFileList.getClassifier();
            for(int i=0; i<classifier.length; i++) {
                String nickname = classifier[i].getClassName();
                // Only the first parameter file of each classifier counts; a repeated class name
                // keeps the path from the later classifier.
                String path = classifier[i].getParameterFile(0).getPath();
                mPodDeviceProperties.put(nickname, path);
            }            
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } 
    }
}
