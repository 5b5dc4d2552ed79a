package jp.co.pelvalix.example;

import java.io.File;
import java.net.URL;

import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.http.ServerEntity;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.egl.stuff.rac.FileMgr;
import jp.co.pelvalix.egl.stuff.rac.dav.HttpProtocolService;
import jp.co.pelvalix.egl.stuff.rac.dav.PlayClient;

/**
 * What a caller of the library does: log in to a JobServer, put a local file into a folder,
 * list that folder through the WebDAV cache, and log out.
 *
 * Arguments: HOST PORT USER PASSWORD LOCAL_FILE FOLDER (e.g. /inbox)
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String host = args[0];
        int port = Integer.parseInt(args[1]);
        File local = new File(args[4]);
        // "/inbox" becomes "/inbox/", so that folder + file name names a path inside the folder
        // and the URL below names a collection.
        String folder = args[5].endsWith("/") ? args[5] : args[5] + "/";

        ServerEntity server = new ServerEntity(host, port, "/job");
        server.connectJobServer();
        server.LogIn(new User(args[2], args[3], "example"));
        System.out.println("logged in as " + server.getUser().getID());

        server.MkCol(folder);
        server.Put(new Path(local.getPath(), folder + local.getName()));

        PlayClient.addProtocolService(new HttpProtocolService());
        // the folder's cached mirror, with the files the server lists in it
        File mirror = FileMgr.getCollections(new URL("http://" + host + ":" + port + folder));
        System.out.println("listing of " + folder + " (cached in " + mirror.getPath() + "):");
        File[] entries = mirror.listFiles();
        // Sorted by path name, so the printed order does not depend on the order the file system
        // returns.
        java.util.Arrays.sort(entries);
        for (File entry : entries) {
            System.out.println("  " + entry.getName() + " (" + entry.length() + " bytes)");
        }

        server.LogOut();
        System.out.println("logged out");
    }
}
