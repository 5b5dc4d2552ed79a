/*
 * Holds the address of one job server (name, resolved IP, port, JMF directory) and sends all
 * traffic to it through a small pool of HJWebDavConnection objects. Every request method first
 * requires isConnect(), which the private LogIn() makes true after it puts three connection
 * objects in the pool; connectJobServer, LogIn(User) and LogInUseRC each call it first. Each
 * request borrows a connection with getFreeConnection and returns it with setFreeConnection in a
 * finally block, so the in-use flag is reset even when the call throws. The Post variants wrap
 * parameter nodes in HJCommand objects, add a copy of the logged-in user when there is one, and
 * turn JMF error responses into ServiceImplException. File transfers either copy files under the
 * DAV root when client and server share a host, or use WebDAV otherwise.
 */
package jp.co.pelvalix.egl.hjapi.http;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.pelvalix.egl.hjapi.FileOperation;
import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.Path;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;
import jp.co.pelvalix.egl.hjapi.http.jmfres.JMFResponseEntity;
import jp.co.pelvalix.egl.hjapi.http.jmfres.JMFResponseUtil;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJCheckManagedRC;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJCommand;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJGetDAVRoot;
import jp.co.pelvalix.egl.hjapi.jmfrw.HJResponse;
import jp.co.pelvalix.egl.hjapi.user.User;
import jp.co.pelvalix.egl.hjapi.user.UserInfoEntity;
import jp.co.pelvalix.egl.hjapi.user.UserInfoListEntity;

public class ServerEntity
{
    private static final String HTTP_SCHEME = "http://";

    /**
     * Synchronized pool kept as two parallel arrays: mConList[i] is a connection and mInUse[i]
     * says whether it is lent out. Both arrays are always replaced together with new arrays of the
     * same length, never resized in place.
     */
    private static class ConnectionList {
        private final ServerEntity server;
        private HJWebDavConnection [] mConList;
        private boolean [] mInUse; // true == 使用中、false == 未使用

        private final Timer mTimer;
        /**
         * Null while no periodic eviction is scheduled.
         */
        private Evictor mEvictor;

        /**
         * 未使用の接続を定期的に切り離すタスクです。
         */
        private static class Evictor extends TimerTask {
            
            private final ConnectionList connectionList;
            
            private Evictor(ConnectionList connectionList){
                this.connectionList = connectionList;
            }
            
            @Override
            public void run() {
                // Runs on the timer thread; because evict is synchronized, it waits for any borrow
                // or return in progress.
                this.connectionList.evict();
            }
        }
        
        /**
         * Starts with empty arrays and no eviction scheduled; slots are added later by LogIn() or
         * when an extra connection is handed back.
         */
        public ConnectionList(ServerEntity server){
            this.server = server;
            mConList = new HJWebDavConnection[0];
            mInUse = new boolean[0];
            
            // The true argument makes the timer thread a daemon, so a pending eviction does not
            // keep the JVM running.
            this.mTimer = new Timer(true);
            this.mEvictor = null;
        }

        @Override
        public void finalize() throws Throwable
        {
            // Cancels any scheduled evictor before the pool is collected.
            clear();
            super.finalize();
        }

        /**
         * Cancels any scheduled evictor before scheduling a new one, so at most one is active; a
         * delay of zero or less only cancels. For example, a delay of 60000 runs evict after 60000
         * ms and then every 60000 ms.
         */
        private void startEvictor(long delay){
            if(null != this.mEvictor){
                this.mEvictor.cancel();
                this.mEvictor=null;
            }
            if(0 < delay){
                this.mEvictor = new Evictor(this);
                this.mTimer.schedule(this.mEvictor, delay, delay);
            }
        }

        /**
         * Copies both arrays into new ones one slot longer and appends the connection as free; for
         * example, a pool of 3 becomes 4 with the new connection at index 3. Null is ignored and
         * duplicates are not checked, so the same object added twice takes two slots.
         */
        public synchronized void addConnection(HJWebDavConnection inConnection)
        {
            if (inConnection == null)
                return;
            int crtCnt = mConList.length;
            HJWebDavConnection [] newList = new HJWebDavConnection[crtCnt + 1];
            boolean [] newInUse = new boolean[crtCnt + 1];
            for (int i = 0; i < crtCnt; ++i)
            {
                newList[i] = mConList[i];
                newInUse[i] = mInUse[i];
            }
            newList[crtCnt] = inConnection;
            newInUse[crtCnt] = false;
            mConList = newList;
            mInUse = newInUse;
        }

        /**
         * Lends the first free slot and marks it in use. When every slot is busy it builds a new
         * connection that is not yet in the pool; it only joins the pool when returned through
         * setFreeConnection, so the pool grows under parallel load.
         */
        public synchronized HJWebDavConnection getFreeConnection()
        {
            int freeNo = -1;
            for (int i = 0; i < mInUse.length; ++i)
            {
                if (!mInUse[i])
                {
                    freeNo = i;
                    break;
                }
            }
            if (freeNo >= 0)
            {
                mInUse[freeNo] = true;
                return mConList[freeNo];
            }

            String name = null;
            // Prefers the resolved IP and falls back to the host name when name resolution failed
            // in the constructor.
            if (server.mIP != null)
                name = server.mIP;
            else
                name = server.mName;

            return new HJWebDavConnection(name, server.mPort, server.mJMFDir);
        }

        /**
         * Finds the slot by object identity (==) and marks it free. A connection with no slot is
         * appended as a free slot instead, which is how extra connections from getFreeConnection
         * enter the pool.
         */
        public synchronized void setFreeConnection(HJWebDavConnection inConnection)
        {
            boolean setFree = false;
            for (int i = 0; i < mInUse.length; ++i)
            {
                if (mConList[i] == inConnection)
                {
                    mInUse[i] = false;
                    return;
                }
            }
            // Reached only when no slot matched, because a match returns from inside the loop.
            if (! setFree)
            {
                addConnection(inConnection);
            }
        }

        /**
         * Cancels the evictor and drops every slot. A connection that was lent out before this
         * call is appended again as a free slot when it is returned.
         */
        public synchronized void clear()
        {
            if(null != this.mEvictor){
                this.mEvictor.cancel();
                this.mEvictor=null;
            }
            mConList = new HJWebDavConnection[0];
            mInUse = new boolean[0];
        }

        /**
         * Keeps only the lent-out connections, all still marked in use. Example: flags [false,
         * true, false, true] leave two slots, both true; flags [false, false, false] leave one
         * slot, the old mConList[0], marked free. Pools with fewer than two slots are left as they
         * are.
         */
        public synchronized void evict()
        {
            // 使用中の接続のみ残し、使用中のものがなければ1つだけ確保します
            if (mConList.length < 2)
                return;

            ArrayList bf = new ArrayList();
            for (int i = 0; i < mInUse.length; ++i)
            {
                if (mInUse[i])
                {
                    bf.add(mConList[i]);
                }
            }
            if (bf.size() == 0)
            {
                // 切れるものがないなら、1つだけ確保
                HJWebDavConnection first = mConList[0];
                mConList = new HJWebDavConnection[1];
                mInUse = new boolean[1];
                mConList[0] = first;
                mInUse[0] = false;
            }
            else
            {
                // The typed array argument makes toArray return an array that can be cast to
                // HJWebDavConnection[].
                mConList = (HJWebDavConnection[])bf.toArray(
                    new HJWebDavConnection[bf.size()]);
                mInUse = new boolean[mConList.length];
                for (int i = 0; i < mInUse.length; ++i)
                    mInUse[i] = true;
            }
            bf.clear();
            bf = null;
        }
    } // inner class ConnectionList

    private String mName			= null;		// サーバー名
    private String mIP				= null;		// IP
    private int mPort				= 0;		// WebServerポート番号
    private String mJMFDir			= null;		// JMFドキュメントRoot


    /**
     * Set by LogIn() once the pool exists; cleared by clear(). Every request method checks it
     * first.
     */
    private boolean bConnect		= false;	// 接続済みか

    /**
     * Changed only by connectJobServer, and only when the server returns a CheckManagedRCParams
     * node.
     */
    private boolean bManagedByRC            = false; // RCManagedか
	private boolean bUseRC                  = false; // RCを介してログインしました。

    /**
     * Filled from the server's login response; its ID, PWD and local host are copied into each
     * command that Post builds.
     */
    private User mUser				= null;		// ユーザー情報
    /**
     * Stays null until connectJobServer receives a non-empty user list.
     */
    private List mRegisteredUserIDList		= null;		// 登録済みUSER名のリスト

    /**
     * Gets this instance so that it can read mIP, mName, mPort and mJMFDir when it builds extra
     * connections.
     */
    private ConnectionList mConnectionList	= new ConnectionList(this);		// 並行処理するためのコネクションのリスト

    // JobServerがローカル起動されているかどうかのフラグです
    // true：ClientとServerが同じホストです
    // false：ClientとServerが別ホストです
    private boolean mClientAndServerIsSameHost  = false;

    // サーバー上のディレクトリです(UNC形式で格納しています)
    private String mDAVRootPath                 = null;

    /**
     * Resolves the host name once with InetAddress.getByName; if that throws, mIP stays null and
     * connections are built with the name instead. A null name leaves both name and IP null. The
     * port is stored without a range check.
     */
    public ServerEntity(String inName,int inPort,String inJMFDir)
    {
        if (inName != null)
        {
            mName = inName;

            try
            {
                InetAddress svrAddr = null;
                // ホスト名からIPアドレスを取得
                svrAddr = InetAddress.getByName(inName);
                mIP = svrAddr.getHostAddress();
            }
            catch (Exception e)
            {
                mIP = null;
            }
        }
        if (inJMFDir != null)
        {
            mJMFDir = inJMFDir;
        }
        mPort = inPort;
    }

    /**
     * Copies only the address fields. The copy gets its own empty pool, no user and bConnect
     * false, so it must log in again before any request.
     */
    public ServerEntity(ServerEntity inSrc)
    {
        mName		= inSrc.mName;
        mIP			= inSrc.mIP;
        mJMFDir		= inSrc.mJMFDir;
        mPort		= inSrc.mPort;
        bConnect	= false;
    }

    @Override
    public void finalize() throws Throwable
    {
        // Releases the pool and the user before the object is collected.
        clear();
        super.finalize();
    }

    /**
     * Empties the pool, clears and drops the user, nulls name, IP and JMF directory, and marks the
     * session disconnected. mPort, the RC flags, the registered user list and mDAVRootPath are
     * left as they are.
     */
    public void clear()
    {
        mConnectionList.clear();

        if (mUser != null)
            mUser.clear();
        mUser = null;
        mName = null;
        mIP = null;
        mJMFDir = null;
        bConnect = false;
    }

    /**
     * String型のサーバー名を取得します
     * @return サーバー名を返す
     */
    public String getName()
    {
        return mName;
    }

    /**
     * String型のサーバーIPアドレスを返す
     * @return IPを返す
     */
    public String getIP()
    {
        return mIP;
    }

    /**
     * サーバーのポート番号を返す
     * @return Portを返す
     */
    public int getPort()
    {
        return mPort;
    }

    /**
     * String型のJMFディレクトリを返す
     * @return JMFディレクトリを返す
     */
    public String getJMFDir()
    {
        return mJMFDir;
    }

    /**
     * String型のHTTPサーバーIPを返す
     * @return IP
     */
    public String getHttpServerIP()
    {
        return HTTP_SCHEME + mIP + ":" + mPort;
    }

    /**
     * ユーザを取得します。
     * @return ユーザー
     */
    public User getUser()
    {
        return mUser;
    }

    /**
     * 登録済みユーザー名のリストを取得します。
     * connectJobServer()で登録済みユーザーが取得できなかった場合はnullです。
     * @return 登録済みユーザー名のリストを返す
     */
    public List getRegisteredUserIDList()
    {
        return mRegisteredUserIDList;
    }

    /**
     * 接続フラグを取得します
     * @return 接続しているときはtrue、していないときはfalse
     */
    public boolean isConnect()
    {
        return bConnect;
    }

    /**
     * @return true when JobServer records that it is managed by a resource central.
     */
    public boolean isManagedByRC(){
        return this.bManagedByRC;
    }

    /**
     * @return {@code true} when logged in via a resource center.
     */
    public boolean isUseRC(){
        return this.bUseRC;
    }

    /**
     * ClientとServerが同じホストかどうかを取得します
     * @return 同じホストのときはtrue
     */
    public boolean isSameHost()
    {
        return mClientAndServerIsSameHost;
    }

    /**
     * JobServerに接続し、RC管理状態と登録済みユーザー名のリストを取得します。
     * @return {@code true} when this JobServer connection is established successfully.
     */
    public synchronized boolean connectJobServer()
    throws ServiceImplException
    {
        // Builds the pool and sets bConnect when not yet connected; it does nothing if a session
        // already exists.
        LogIn();

        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        // RC管理されるかどうかを直接問い合わせます。
        // 問い合わせで発生した例外は無視します。
        try {
            // Asks the server directly whether it is RC-managed. A ServiceImplException here is
            // swallowed, so a failed query leaves bManagedByRC as it was and the connection still
            // goes ahead.
            HJResponse res = Post(102, "", "CheckManagedRC",
                    new UserInfoEntity());
            HJCheckManagedRC rc = (HJCheckManagedRC) res.getNodeByName("CheckManagedRCParams");
            if(null != rc){
                this.bManagedByRC = rc.isManaged();
            }
        }
        catch(ServiceImplException e){ }

        // 登録済みユーザー名のリストを取得します。
        UserInfoListEntity uInfoList = new UserInfoListEntity();
        // Unlike the RC query above, a failure here propagates to the caller.
        HJResponse res = Post(102,
            "", "GetRegisteredUserIDList", uInfoList);
        uInfoList = (UserInfoListEntity)res.getNodeByName("UserInfoList");
        List uList = uInfoList.getNodeUserInfoList();
        // An empty list leaves mRegisteredUserIDList unchanged, which is null on a first connect.
        if (!uList.isEmpty())
        {
            // 登録済みユーザーがいる場合は、リストに溜めます
            mRegisteredUserIDList = new ArrayList();
            UserInfoEntity uInfo = null;
            for (int i = 0; i < uList.size(); i++)
            {
                uInfo = (UserInfoEntity)uList.get(i);
                mRegisteredUserIDList.add(uInfo.getAttUserID());
            }
        }

        // Every path that does not throw returns true.
        return true;
    }

    /**
     * RCを介してログインし、ユーザー情報を取得します。
     * @param inUser 対象ユーザー
     * @return true when succeed
     */
    public synchronized boolean LogInUseRC(User inUser)
    throws ServiceImplException {
        // Runs before the null check on inUser, so the pool is built even when the call then
        // throws.
        LogIn();

        if (inUser == null) {
			throw new ServiceImplException(10011);
        }
        if (!isConnect()) {
            throw new ServiceImplException(10900);
        }

        // RCと接続してログインを行います。
        HJResponse res = Post(101, "", "LogInUseRC",
                inUser);

        // ログインの結果ユーザー情報を取得します。
        User user = (User) res.getNodeByName("UserInfo");
        // The user node from the response replaces mUser; if the response has no UserInfo node,
        // mUser becomes null and later commands carry no credentials.
        this.mUser = user;
        this.bUseRC = true;

        return true;
    }

    /**
     * ユーザのログイン処理をしてます。
     * @param inUser User
     * @return {@code true} when login operation succeed
     */
    public synchronized boolean LogIn(User inUser)
    throws ServiceImplException
    {
        // Same order as LogInUseRC: the pool is set up before inUser is validated.
        LogIn();

        if (inUser == null)
        {
			throw new ServiceImplException(10011);
        }

        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        // Sends inUser as the parameter node; if an earlier login left mUser set, Post also puts
        // that user ahead of it in the command.
        HJResponse res = Post(101, "", "LogIn", inUser);
        User user = (User)res.getNodeByName("UserInfo");
        mUser = user;

        return true;
    }

    public synchronized void LogOut()
    throws ServiceImplException
    {
        // Only resets local state; no request is sent to the server.
        clear();
    }

    /**
     * 指定した条件でファイルが更新されているかをチェックしてゲットします
     *
     * @param inPath		データパス
     * @return				サーバーキャッシュの結果
     * @throws ServiceImplException
     */
    public CacheResult Get_IFUpdated_V31(Path inPath)
    throws ServiceImplException
    {
        if (!isConnect())
        {
                throw new ServiceImplException(10900);
        }

        PropFind_Result res = null;
        // This connection is returned in the finally block before the result is examined. The
        // download below through Get borrows one again.
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            res = con.PropFind(inPath.getRelativeURLPath());
        }
        catch (ServiceImplException se)
        {
            throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        // A result type of 0 leads to the timestamp and size comparison; any other type deletes
        // the local cached copy and reports DEL_CACHE.
        if (res.getType() == 0)
        {
            long Server_lastModified = res.getLastModified();
            long Server_length = res.getLength();

            // A non-positive server timestamp returns NO_UPDATE without looking at the cache.
            if (Server_lastModified <= 0)
            {
                return CacheResult.NO_UPDATE;
            }

            File cache = new File(inPath.getAbsoluteUNCPath());

            // Downloads when the cache file is missing, its timestamp differs, or its length
            // differs. Example: equal timestamps but a local length of 2048 against a server
            // length of 4096 set bGet to true and return GET_FILE.
            boolean bGet = !cache.exists();
            if (!bGet)
            {
                long cache_lastModified = cache.lastModified();
                bGet = !(cache_lastModified == Server_lastModified);
                if (!bGet)
                {
                    bGet = !(cache.length() == Server_length);
                }
            }
            if (!bGet)
            {
                return CacheResult.NO_UPDATE;
            }

            // Stores the server timestamp on the path before the download.
            inPath.setLastModified(Server_lastModified);
            Get(inPath);

            return CacheResult.GET_FILE;
        }
        else
        {
            FileOperation.DeleteFile(inPath.getAbsoluteUNCPath());
            return CacheResult.DEL_CACHE;
        }

    }

    /**
     * GETメソッドするメソッドです。httpServer側のファイルをダウンロードします
     *
     * @param inPath		データパス
     * @return true when operation succeeds
     * @throws ServiceImplException when operation fails
     */
    public boolean Get(Path inPath)
    throws ServiceImplException
    {
        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        if(isSameHost()) // ClientとServerが同じHOSTなら直接ファイルコピーします
        {
            // The source is the server's DAV root (set by LogIn()) joined with the relative URL
            // path.
            String srcPath = mDAVRootPath + inPath.getRelativeURLPath();
            String dstPath = inPath.getAbsoluteUNCPath();

            File ck = new File(inPath.getAbsoluteUNCPath());
            // Creates the parent directory of the target before the copy.
            FileOperation.MakeDirs(ck.getParentFile().getAbsolutePath());

            if(false == FileOperation.CopyFile(srcPath,dstPath))
            {
                throw new ServiceImplException(10904);
            }

            // サーバー側とクライアント側のファイルの日時を一致をさせるため
            File file = new File(srcPath);
            Date srvlastModified = new Date(file.lastModified());
            file = new File(dstPath);
            file.setLastModified(srvlastModified.getTime());
        }
        else // ClientとServerが別HOSTならHTTP通信にてファイルを取得します
        {
            // Failures propagate after the connection is returned to the pool.
            HJWebDavConnection con = mConnectionList.getFreeConnection();
            try
            {
                con.Get(inPath);
            }
            catch (ServiceImplException se)
            {
                throw se;
            }
            finally
            {
                mConnectionList.setFreeConnection(con);
            }
        }

        return true;
    }

    /**
     * WebDavのGet要求を使用してバイト配列をゲットします
     * @param inPath		データパス
     * @return バイト配列を返す
     * @throws ServiceImplException
     */
    public byte[] GetData(Path inPath)
    throws ServiceImplException
    {
        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        if(isSameHost()) // ClientとServerが同じHOSTなら直接ファイルを読み込みます
        {
            // Any exception while reading the local file returns null, whereas the WebDAV branch
            // below throws ServiceImplException.
            BufferedInputStream srcStream = null;
            try
            {
                String srcPath = mDAVRootPath + inPath.getRelativeURLPath();

                File file = new File(srcPath);
                // Sizes the buffer from the file length and fills it with one read call.
                int size  = (int)file.length();
                byte [] retData = new byte[size];
                srcStream = new BufferedInputStream(new FileInputStream(file));
                srcStream.read(retData,0,size);
                return retData;
            }
            catch (Exception ex) // 読み込みエラー時はnullを返します
            {
                return null;
            }
            finally
            {
                // Errors on close are ignored so that they do not replace the result already
                // returned.
                if(null != srcStream)
                {
                    try
                    {
                        srcStream.close();
                    }
                    catch(Exception exs) { }
                }
            }
        }
        else // ClientとServerが別HOSTならHTTP通信にてファイルを取得します
        {
            HJWebDavConnection con = mConnectionList.getFreeConnection();
            try
            {
                return con.GetBody(inPath);
            }
            catch (ServiceImplException se)
            {
                throw se;
            }
            finally
            {
                mConnectionList.setFreeConnection(con);
            }
        }
    }

    /**
     * PUT要求をするメソッドです
     *
     * @param inPath		データパス
     * @throws ServiceImplException
     */
    public void Put(Path inPath)
    throws ServiceImplException
    {
        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        if(isSameHost()) // ClientとServerが同じHOSTなら直接ファイルコピーします
        {
            // Runs in the opposite direction from Get: local UNC path to the DAV root. It creates
            // no directories and copies no timestamp.
            String srcPath = inPath.getAbsoluteUNCPath();
            String dstPath = mDAVRootPath + inPath.getRelativeURLPath();

            if(false == FileOperation.CopyFile(srcPath,dstPath))
            {
                throw new ServiceImplException(10904);
            }
        }
        else // ClientとServerが別HOSTならHTTP通信にてファイルを送信します
        {
            HJWebDavConnection con = mConnectionList.getFreeConnection();
            try
            {
                con.Put(inPath);
            }
            catch (ServiceImplException se)
            {
                throw se;
            }
            finally
            {
                mConnectionList.setFreeConnection(con);
            }
        }
    }

    /**
     * PutFolder要求を行います
     *
     * @param inPath パスデータ
     * @return {@code true}
     */
    public boolean PutFolder(Path inPath)
    throws ServiceImplException
    {
        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        // Returns true only when PutFolder did not throw; failures come out as exceptions.
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            con.PutFolder(inPath);
        }
        catch (ServiceImplException se)
        {
            throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        return true;
    }

    /**
     * MKCol要求を行います
     *
     * @param inURL URL
     * @return {@code true}
     */
    public boolean MkCol(String inURL)
    throws ServiceImplException
    {
        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        // The URL string is passed through as given, without the Path conversion the other methods
        // use.
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            con.MKCol(inURL);
        }
        catch (ServiceImplException se)
        {
            throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        return true;
    }

    /**
     * DELETE要求を行います
     *
     * @param inPath パスデータ
     * @return {@code true}
     */
    public boolean Delete(Path inPath)
    throws ServiceImplException
    {
        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

        // Like PutFolder, the result is true or an exception.
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            con.Delete(inPath);
        }
        catch (ServiceImplException se)
        {
            throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        return true;
    }

    /**
     * 単数の送信要求を行います
     *
     * @param inOperationID エラー時に使用する操作ID
     * @param inJobID JobID
     * @param inCmdType コマンドタイプ (コマンドの種類を指定)
     * @param inNode パラメータノード
     * @return {@link HJResponse} 応答結果
     * @throws ServiceImplException 送信エラー時に例外が返ります
     */
    public HJResponse Post(
        int inOperationID, String inJobID, String inCmdType, HJEntity inNode)
    throws ServiceImplException
    {
        // An empty job ID is accepted; only null arguments are rejected.
        if( (inJobID  == null) ||
            (inCmdType == null) ||
            (inNode   == null) )
        {
            throw new ServiceImplException(10011);
        }

        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

		// ユーザーログイン情報がある場合はそのホスト名からコマンドIDを作成します。
	    String ID = "JobClient-Post(1Cmd)";
	    HJCommand command = new HJCommand();
	    if (mUser != null)
	    {
	        // The command ID is derived from the user's local host; for example a local host
	        // "pc01" gives "pc01-Post(1Cmd)".
	        ID = mUser.getLocalHost() + "-Post(1Cmd)";

			// 持っているユーザー情報をUserオブジェクトにしてコマンドに入れます。
	        User sendUser = new User(
	            mUser.getID(),mUser.getPWD(),mUser.getLocalHost());
	        // The user node is added before inNode, so credentials are the first parameter of the
	        // command.
	        command.addNodeParam(sendUser);
	    }

        command.setAttType(inCmdType);
        command.setAttID(ID);
        command.addNodeParam(inNode);

        HJResponse res = null;
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            res = con.Post(command);
        }
        catch (ServiceImplException se)
        {
            // エラーが発生した後のリトライ処理は上位のメソッドにお任せします。
            throw se;
        }

        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        JMFResponseUtil utl = new JMFResponseUtil();
        // The job ID is passed to the converter. An error flag in the converted response becomes
        // an exception that carries inOperationID.
        JMFResponseEntity jmfres = utl.convertResponse(res, this, inJobID);
        if (jmfres.getErrFlg())
        {
            throw new ServiceImplException(inOperationID,jmfres);
        }
        return res;
    }

    /**
     * 1つのコマンドに複数のパラメータノードを入れて送信します。
     *
     * @param inOperationID エラー時に使用する操作ID
     * @param inCmdType コマンドタイプ (コマンドの種類を指定)
     * @param inNodeList パラメータノードの配列
     * @return {@link HJResponse} 応答結果
     * @throws ServiceImplException 送信エラー時に例外が返ります
     */
    public HJResponse Post(int inOperationID,
        String inCmdType,HJEntity [] inNodeList)
    throws ServiceImplException
    {
        // Null elements inside inNodeList are not checked. An empty array sends a command that
        // holds only the user node, if one exists.
        if (inCmdType == null || inNodeList == null)
        {
            throw new ServiceImplException(10011);
        }

        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

		// ユーザーログイン情報がある場合はそのホスト名からコマンドIDを作成します。
	    String ID = "JobClient-Post(1Cmd:nPm)";
	    HJCommand command = new HJCommand();

        if (mUser != null)
        {
            ID = mUser.getLocalHost() + "-Post(1Cmd:nPm)";

			// 持っているユーザー情報をUserオブジェクトにしてコマンドに入れます。
            User sendUser = new User(mUser.getID(),mUser.getPWD(),mUser.getLocalHost());
            command.addNodeParam(sendUser);
        }

        command.setAttType(inCmdType);
    	command.setAttID(ID);

        for (int i = 0; i < inNodeList.length; ++i)
        {
            // Parameters keep the order of inNodeList, after the optional user node.
            command.addNodeParam(inNodeList[i]);
        }

        HJResponse res = null;
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            res = con.Post(command);
        }
        catch (ServiceImplException se)
        {
        	throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        JMFResponseUtil utl = new JMFResponseUtil();
        // No job ID is passed to the converter for this variant.
        JMFResponseEntity jmfres = utl.convertResponse(res, this, null);
        if (jmfres.getErrFlg())
        {
            throw new ServiceImplException(inOperationID,jmfres);
        }
        return res;
    }

    /**
     * 複数のコマンドをまとめて送信要求を行います
     *
     * <br>1.コマンドタイプとコマンド構成要素の配列サイズは一致している必要があります
     * <br>2.接続先は一つであり、違うサーバーには送信しない。
     *
     * @param inOperationID エラー時に使用する操作ID
     * @param inJobID JobIDのリスト
     * @param inCmdTypeList コマンドタイプ (コマンドの種類を指定)
     * @param inNodeList コマンド構成要素の配列 (コマンド配列)
     * @return 送信したコマンドの順番に並べた応答結果の配列。応答がないコマンドにはエラー情報入りの応答結果を格納する
     * @throws ServiceImplException 送信エラー時に例外が返ります
     */
    public HJResponse [] Post(int inOperationID,
        String [] inJobID,String [] inCmdTypeList,
        HJEntity [] inNodeList)
    throws ServiceImplException
    {
        // inJobID may be null. inCmdTypeList must have at least inNodeList.length entries; a
        // shorter array throws ArrayIndexOutOfBoundsException in the loop below.
        if (inCmdTypeList == null || inNodeList == null)
        {
            throw new ServiceImplException(10011);
        }

        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

		// ユーザーログイン情報がある場合はそのホスト名からコマンドIDを作成します。
	    String ID = "JobClient-Post(1Cmd:1Pm)xN";
	    User sendUser = null;
        if (mUser != null)
        {
            ID = mUser.getLocalHost() + "-Post(1Cmd:1Pm)xN";

			// 持っているユーザー情報をUserオブジェクトにしてコマンドに入れます。
            sendUser = new User(mUser.getID(),mUser.getPWD(),mUser.getLocalHost());
        }

        HJResponse [] retResList = new HJResponse[inNodeList.length];
        HJCommand [] commandList = new HJCommand[inNodeList.length];

        HJCommand command = null;
        for (int i = 0; i < inNodeList.length; ++i)
        {
            command = new HJCommand();
            commandList[i] = command;

            if (sendUser != null)
            {
                command.addNodeParam(sendUser);
            }

            command.setAttType(inCmdTypeList[i]);
            // Each command ID gets its index appended, for example "pc01-Post(1Cmd:1Pm)xN" plus 2
            // becomes "pc01-Post(1Cmd:1Pm)xN2". This is what lets the responses be matched back
            // below.
            command.setAttID(ID + i);
            command.addNodeParam(inNodeList[i]);
        }

        HJResponse [] resList = null;
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            // The whole batch goes in a single call on one borrowed connection.
            resList = con.Post(commandList);
        }
        catch (ServiceImplException se)
        {
            throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        // 発行したCommandIDと結果のResponseの「RefID」を一致させたものを
        // 戻し値として返します。
        String refID = null;
        int retResNo = -1;
        // For each request index, every response is searched for a refID equal to that command ID.
        // With no break, the last matching response wins, and the result array follows request
        // order, not response order.
        for (int i = 0; i < inNodeList.length; ++i)
        {
            retResNo = -1;
            for (int j = 0; j < resList.length; ++j)
            {
                refID = resList[j].getAttrefID();
                if (refID.equals(ID + i))
                {
                    retResNo = j;
                }
            }
            // リクエストと一致する応答結果がない場合は、
            // エラー情報入りの応答結果を格納します。
            if (retResNo >= 0)
            {
                retResList[i] = resList[retResNo];
            }
            else
            {
                // A request with no matching response gets an error response built from
                // ServiceImplException 10902, so the result array has no null entries and the
                // converter sees the failure.
                HJResponse res = new HJResponse();
                res.setErrorInfo(new ServiceImplException(10902));
                retResList[i] = res;
            }
        }
        JMFResponseUtil utl = new JMFResponseUtil();
        // The converter checks the whole batch; one error flag fails the entire call with
        // inOperationID.
        JMFResponseEntity jmfres = utl.convertResponse(retResList, this, inJobID);
        if (jmfres.getErrFlg())
        {
            throw new ServiceImplException(inOperationID,jmfres);
        }

        return retResList;
    }

    public String toString()
    {
        // Shows name, port and JMF directory; the resolved IP is not included.
        StringBuffer sBuf = new StringBuffer();
        sBuf.append("ServerEntity:<");
        sBuf.append("Name=").append(mName).append(">");
        sBuf.append("<Port=").append(mPort).append(">");
        sBuf.append("<JMF=").append(mJMFDir).append(">");

        return sBuf.toString();
    }


    /**
     * 操作IDを指定せずにパラメータ1つのコマンドを送信する
     *
     * @param inCmdType コマンドタイプ (コマンドの種類を指定)
     * @param inNode パラメータノード
     * @return {@link HJResponse} 応答結果
     * @throws ServiceImplException 送信エラー時に例外が返ります
     */
    public HJResponse Post(String inCmdType, HJEntity inNode)
    throws ServiceImplException
    {
        if (inCmdType == null || inNode == null)
        {
            throw new ServiceImplException(10011);
        }

        if (! isConnect())
        {
            throw new ServiceImplException(10900);
        }

		// Uses the fixed ID "JobClient1" even when a user is logged in, unlike the other Post
		// variants.
		String ID = "JobClient1";
		HJCommand command = new HJCommand();
        if (mUser != null)
        {
                // 持っているユーザー情報をUserオブジェクトにしてコマンドに入れます。
            User sendUser = new User(mUser.getID(),mUser.getPWD(),mUser.getLocalHost());
            command.addNodeParam(sendUser);
        }

        command.setAttType(inCmdType);
        command.setAttID(ID);
        command.addNodeParam(inNode);

        HJResponse res = null;
        HJWebDavConnection con = mConnectionList.getFreeConnection();
        try
        {
            res = con.Post(command);
        }
        catch (ServiceImplException se)
        {
            throw se;
        }
        finally
        {
            mConnectionList.setFreeConnection(con);
        }

        JMFResponseUtil utl = new JMFResponseUtil();
        JMFResponseEntity jmfres = utl.convertResponse(res, this, null);
        if (jmfres.getErrFlg())
        {
            // Without an operation ID, errors are raised with -1.
            throw new ServiceImplException(-1,jmfres);
        }
        return res;
    }

    /**
     * 仮接続を行います
     * クライアントとサーバーが同じホスト上で動作しているか判断します
     *
     * @return {@code true} when success
     */
    @SuppressWarnings("unused")
    private boolean LogIn()
    throws ServiceImplException
    {
        // Does nothing while a session already exists, so the login methods may call it
        // repeatedly.
        if (isConnect())
        {
            return true;
        }
        
        // Creates three connection objects with the resolved IP, or with the host name when
        // resolution failed; no network traffic happens yet.
        if (mIP != null)
        {
            // Server接続用HTTPコネクションリストを生成
            for (int i = 0; i < 3; ++i)
            {
                // 接続オブジェクトを生成するだけで、サーバーへの接続はまだ行いません
                HJWebDavConnection newCon = new HJWebDavConnection(mIP,mPort,mJMFDir);
                mConnectionList.addConnection(newCon);
            }
        }
        else
        {
            // Server接続用HTTPコネクションリストを生成
            for (int i = 0; i < 3; ++i)
            {
                // 接続オブジェクトを生成するだけで、サーバーへの接続はまだ行いません
                HJWebDavConnection newCon = new HJWebDavConnection(mName,mPort,mJMFDir);
                mConnectionList.addConnection(newCon);
            }
        }

        // Must be set before the GetDAVRoot request below, because Post refuses to run while
        // disconnected.
        bConnect = true;
        
         
        checkSameHost();
        // 今接続してきたホストがDAV側のディレクトリを共有しているかを調べます
        if(isSameHost())
        {
            // サーバー上のホームディレクトリを取得します
            HJGetDAVRoot comDavroot = new HJGetDAVRoot();
            // An error response makes Post throw, which ends LogIn() with bConnect already true.
            HJResponse res = Post(101,"","GetDAVRoot",comDavroot);
            HJGetDAVRoot resDavroot = (HJGetDAVRoot)res.getNodeByName("GetDAVRootParams");

            // A missing GetDAVRootParams node makes the session fall back to WebDAV transfers.
            if(resDavroot == null)
            {
                // 取得に失敗した場合は同じHOSTとみなしません
                mClientAndServerIsSameHost = false;
            }
            else
            {
                mDAVRootPath = resDavroot.getAttDavRootUNCPath();
            }
        }
         

        return true;
    }


	/**
	 * 今接続してきたホストがDAV側のディレクトリを共有しているかを調べます
	 * 現在は常に別ホストとみなします
	 */
	private void checkSameHost()
	{
			// Makes isSameHost() false after every LogIn(), so the GetDAVRoot query is skipped and
			// Get, GetData and Put go through WebDAV connections.
			mClientAndServerIsSameHost = false;
	}

}
