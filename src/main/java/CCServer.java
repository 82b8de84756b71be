import java.rmi.Remote;
import java.rmi.RemoteException;

/**
  * The interface for the ChemConsole Server.
  */
public interface CCServer extends Remote
 {

   /**
     * Starts an Application server of the specified type.<br>
     * @param appServerType The type of application server to start.
     * @return returns a identification number for the new application server thread
     *         or -1 if there is an error.
     */
   public int startAppServer(String appServerType)
     throws RemoteException;

   /**
     * The method is used to get the remote server message.
     * @param id The id of the client stored in the Thread[] in the CCManager class.
     * @return The string message. 
     */
   public String getRemoteMessage(int id) 
     throws RemoteException;  

   /**
     * The method is used to get the Server type information string.
     * For example if a Mopac Server type calls it, then 
     * "Mopac Server" should be in the first string. 
     * If a babel server type calls it then "Babel Server" should be in the first string.
     * @param id The id of the client stored in the Thread[] in the CCManager class.
     * @return A String array with the status of the current job
     */
   public String[] getStatus(int id) 
     throws RemoteException;  

   /**
     * The method is used to get a file from the server.
     * @param id The id of the client stored in the Thread[] in the CCManager class.
     * @param fileName The name of the file to be retrieved from the server.
     * @return A byte array of the file. This array will be decode by the client.
     */
   public byte[] getFile(int id, String fileName)
    throws RemoteException;  

   /**
     * The method is used to get PUT A FILE on the server.
     * @param id The id that identifies the client in the thread[] array in the CCManager class. 
     * @param data A byte array of the file to be PUT on the server, is saved as fileName
     * @param fileName The name of the file to be transfered to the sever (CASE SENSITIVE).
     * @return A boolean true on success
     */
  public boolean putFile(int id, byte[] data, String fileName)
    throws RemoteException;

   /**
     * The method deletes file from the server.
     * @param id The id of the client stored in the Thread[] in the CCManager class.
     * @param fileName The name of the file to be deleted (CASE SENSITIVE);
     * @return A boolean true on success
     */
   public boolean delFile(int id, String fileName)
    throws RemoteException;

   /**
     * Tells the server to run the application, returns true when
     * the server has run it successfully.    
     * @param id The id of the worker thread that is to run the application.
     * @param cmd An String Array that is dependent on the other methods.
     * @return a boolean true on success
     */
   public boolean runApp(int id, String[] cmd)
    throws RemoteException;

   /**
     * Tells the server to stop the Thread and
     * unmap it from the Thread[i] array.
     * @param id The id of the worker thread thats getting unmaped.
     */
   public void Stop(int id)
    throws RemoteException;

   /**
     * Tells the server to stop the application. If the application is
     * a Sever Application Server this will not work.
     * @param id The id of the worker thread that is to run the application.
     */
   public void StopJob(int id)
    throws RemoteException;

   /** 
     * Returns whether the Application Server with the given id is active.
     */
   public boolean isActive(int id)
    throws RemoteException;
  
   /**
     * The method returns the name and location of the executable
     * that the current Client is connected to.
     */
   public String getAppBin(int id)
    throws RemoteException;

   /**
     * The method obtains the current working directory for the Application Client Server.
     * Since each Client has its own work dir srtored in the thread[] Vector,
     * The id is needed to get the current directory.  
     */
   public String getWorkDir(int id) 
    throws RemoteException;

   /**
     * The method derives and returns an array of Filenames in the current working directory
     * based on the prefix and suffix
     * @param id The id of the client stored in the Thread[] in the CCManager class.
     * @param prefix Note this is now a Filter 
     * @param suffix The optional extention
     * @return a string array containing the names of all files that match the prefix filter 
     */
   public String[] getFileList(int id, String prefix, String suffix) 
    throws RemoteException;
  
   /**
     * The method sets the boolean retrieve var in the efffected server
     * @param id The id of the client stored in the Thread[] in the CCManager class.
     * @param b A boolean indicating if the file after a run should be retrieved from the server
     *          if false, then the client is disconnected from the server after the run.
     */
   public void setRetrieve(int id, boolean b) 
    throws RemoteException;

   /**
     * The method starts a utility server on the ChemConsole Server.
     * @return The id of the utility thread, or -1 if none is available
     */
   public int startUtilityServer()
     throws RemoteException;

   /**
     * The method sets the server type and id of the utility server with the given id,
     * which determines its working directory.
     */
   public boolean setFileTypeID(int id, String fileTypeID, int Id)
    throws RemoteException;
  
   /**
     * The method creates a ConfigServer object and returns it thread id.
     * @return The id of the new Config Server Object
     */
   public int startConfigServer()
     throws RemoteException;    

   /**
     * The method returns a boolean if the password sent from the client is 
     * the same as the ConfigServer Password.
     */
   public boolean isPassWord(String passwd)
     throws RemoteException;
   
   /**
     * The method returns a String of what each element is representing.<br> 
     * Special characters (space,slash) have been removed and replace with period or underscore
     */
   public String[] getMainCfg(int id)
     throws RemoteException;

   /**
     * The method returns a String of what each element is representing.<br>
     * Special characters (space,slash) have been removed and replace with period or underscore
     */
   public String[] getBabelCfg(int id)
     throws RemoteException;

   /**
     * The method returns a String of what each element is representing.<br>
     * Special characters (space,slash) have been removed and replace with period or underscore
     */
   public String[] getMopacCfg(int id)
     throws RemoteException;

   /**
     * The method returns a String of what each element is representing.<br>
     * Special characters (space,slash) have been removed and replace with period or underscore
     */
   public String[] getGaussianCfg(int id)
     throws RemoteException;

   /**
     * Main Config (MAX) file setter
     */
   public void setMainCfg(int id, String[] conf)
     throws RemoteException;

   /**
     * Babel Config setter
     */
   public void setBabelCfg(int id, String[] conf)
     throws RemoteException;

   /**
     * Mopac Config (MAX) file setter
     */
   public void setMopacCfg(int id, String[] conf)
     throws RemoteException;

   /**
     * Gaussian Config (MAX) file setter..
     */
   public void setGaussianCfg(int id, String[] conf)
     throws RemoteException;

   /**
     * This method is used to obtain the server capacity and the connected clients.<br>
     * Server Stats{MaxApplicationClients,MaxUtilityClients,ApplicationClientsConnected,
     *              BabelClients / MAX_Babel,BabelActive,
     *              MopacClients / MAX_Mopac,MopacActive,
     *              GaussianClients / MAX_Gauss,GaussianActive,
     *              UtilityClients / MaxUtilityClients}<br>
     * ReturnedServer Stats[10]
     * @param id The id of the client that is alive and calling this method,
     * @return A String array containing all the values listed above
     */
   public String[] getServerStats(int id)
     throws RemoteException;

 }
