import java.io.File;
import java.nio.file.Paths;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.util.Date;

/**
  * The ChemConsole Server simply manages numerous Application Servers.
  * Each server is defined by its usage and location of the applicaiton
  * binary.<br>
  * For example, a babel Server, has a singe instance of babel with its own working 
  * directory. In the case of Mopac, a mopac server has one instances of the Mopac
  * binary, however, it has <b>n</b> many working directories.<br>
  * The <b>n</b> is read from the config file when the server is started. The working directories are defined 
  * from the name passed from the client coupled with the Current working directory
  * and that this set of methods to be called to locate, retrieve or write to their
  * remote working directory.
  */
public class CCServerManager extends UnicastRemoteObject implements CCServer
 {
   private int MAX_GAUSS,MAX_MOPAC,MAX_BABEL,MAXTHREADS,MAXUTHREADS;
   private static boolean LOG_FILE;
   private int bc, mc, gc, uc;
   private CCServerImpl[] threads; 
   private int cid;
// the base working directory of the Mopac Server.
   private static String mdir = "Mwork"; 
   private File mdf;
   private static File conf = new File("Config/main.cfg");
   private static File passwd = new File("Config/passwd.cfg");
   private static File logfile;
   private static TextOutputFile lf;
   private static boolean verbose;

   /**
     * Creates CCServerManager object and initilizes the data.
     */
   public CCServerManager() throws RemoteException
    { 
      if(conf.isFile())
       {
         TextInputFile cf = new TextInputFile(conf);
         MAX_BABEL = cf.readInt();
         MAX_MOPAC = cf.readInt();
         MAX_GAUSS = cf.readInt();
         LOG_FILE = cf.readBoolean();
         cf.close();
         MAXTHREADS = (MAX_GAUSS + MAX_MOPAC + MAX_BABEL);
//doubling the number to allow for utility objects
         MAXUTHREADS = MAXTHREADS * 2;
      }
      else 
       {
         System.out.println("Unable to read Config file "+conf+"\nProgram Terminated.");
         System.exit(1);
      }
//Every client server connected created in startAppServer and utility() are in single array.
//However, each type of client has its own section of the array
//syncronized on the Thread array
      threads = new CCServerImpl[MAXUTHREADS+1];
   }

   /**
     * The method to call to get a remote server to start a application server.<br>
     *
     * NOW W/ THREAD ID ASSIGNMENT (GAURANTEE UNIQUE ID FOR SERVER TYPE)
     * @return the id of the new server.
     */
   public int startAppServer(String server) throws RemoteException
    {
      int id;
      synchronized(threads)
       {
         if(server.equals("babel"))
          {
            for(id=0; id < MAX_BABEL; id++) {if(threads[id] == null) break;}
            if(id < MAX_BABEL) 
             {
               threads[id] = new BabelServer(id);
               threads[id].setDaemon(true);
               threads[id].start(); 
               threads[id].setSM(this); 
            }
            else return -1;
         }
         else if(server.equals("mopac"))
          {  
// Set id
            for(id = MAX_BABEL; id < (MAX_BABEL + MAX_MOPAC); id++)
             {
               if(threads[id] != null) continue;
               else
                {
// Create new subdir in base work dir
                  mdf = new File(mdir+id);
                  if(!mdf.isDirectory()) mdf.mkdir();
                  break;
               }
            }
            if(id < (MAX_BABEL+MAX_MOPAC)) 
             {
               threads[id] = new MopacServer(id,mdf.toString()+"/");
               threads[id].setDaemon(true);
               threads[id].start();
               threads[id].setSM(this);
            }  
            else return -1;
         }
         else if(server.equals("gaussian"))
          {       
            for(id=(MAX_MOPAC + MAX_BABEL); id < MAXTHREADS; id++) 
             {
               if(threads[id] == null) break;
            }
            if(id < MAXTHREADS) 
             {
               threads[id] = new GaussianServer(id);
               threads[id].setDaemon(true);
               threads[id].start();
               threads[id].setSM(this);
            }   
            else return -1;
         }
         else return -1;
      }
//TO LOG INFO AND OR PRINT THE MAIN SERVER CONNECTIONS INFO 
//RIGHT NOW, -V WILL PRINT INFO UPON EVERY START TO CONSOLE
//AND/OR THE LOGFILE (IF SPECIFD IN THE CONFIG FILE) 
      if(verbose) printStats();
      if(LOG_FILE) printLogFile();
      return id;
    }

   /**
     * The method simply starts a utility server (w/ no client jobs). <br>
     * A utility server is ideal for whenever the ChemConsole
     * needs to provide FileTypeID capablities <br>
     *
     * NOW W/ THREAD ID ASSIGNMENT (GAURANTEE UNIQUE ID AND ONLY USED FOR UTIL SERVER TYPE) 
     * @return the id of the new server.
     */
   public int startUtilityServer() throws RemoteException
    {
      int uid;
      synchronized(threads)
       {
         for(uid=MAXTHREADS; uid<MAXUTHREADS; uid++)
          {
           if(threads[uid] == null) break;
          }
          if(uid < MAXUTHREADS) 
           {
// Create new utility client to manage FileTypeID
             threads[uid] = new UtilityServer(uid);
           }
          else return -1;
       }
         threads[uid].setDaemon(true); 
         threads[uid].start();
         threads[uid].setSM(this);
         if(verbose) printStats();
         if(LOG_FILE) printLogFile();
         return uid; 
    }

   /**
     * The MAIN ConfigServer starter, that is called from the client.
     */
   public int startConfigServer() throws RemoteException
    {
// Get a unique id, see if a ConfigServer Class
      synchronized(threads)
       {
         for(cid = MAXUTHREADS; cid < threads.length; cid++)
          {
        	if(threads[cid] == null) break;
         }
// If not null then no more ConfigServer spots are available.
         if(cid >= threads.length) return -1;
         threads[cid] = new ConfigServer(cid);
         threads[cid].setDaemon(true);
         threads[cid].start();
         threads[cid].setSM(this);
         return cid;
      }
    }

   /**
     * The method gets the current server message.<br>
     * The Id is required since the thread id is user defined.
     */
   public String getRemoteMessage(int id) throws RemoteException
    {
      return threads[id].getRemoteMessage();
    }

   /**
     * The method gets the current server status.<br>
     * See CCSServer description for details.
     */
   public String[] getStatus(int id) throws RemoteException
    {
      return threads[id].getStatus();
    }

   /**
     * The method tells the appropriate thread to return a file.<br>
     * The workingDir() method is called to determine which dir to pull the File from.<br>
     * Null is returned if the file is un-readable.
     */
   public byte[] getFile(int id, String fileName) throws RemoteException
    {
      String s = threads[id].getWorkDir()+"/";
      if(!inWorkDir(s, fileName)) return null;
      return threads[id].getFile(s+fileName);
    }
 
   /**
     * The method tells the thread to get the file from the client.<br>
     * The workingDir() method is called to determine which dir to place the file to.<br>
     * A boolean true value indicating success is returned.
     */
  public boolean putFile(int id, byte[] data, String fileName) throws RemoteException
   {
     String s = threads[id].getWorkDir()+"/";
     if(!inWorkDir(s, fileName)) return false;
     return threads[id].putFile(data, s+fileName);
  } 

  /** 
    * The method tells the thread to delete a file.<br>
    * The workingDir() method is called to determine which dir to delete the File from.<br>
    * A boolean true value indiating success is returned.
    */
  public boolean delFile(int id, String fileName) throws RemoteException
   {
      String s = threads[id].getWorkDir()+"/";
      if(!inWorkDir(s, fileName)) return false;
      return threads[id].delFile(s+fileName);
  }

  /**
    * Tells whether the file name, once its ".." parts are resolved, stays inside the working dir.
    */
  private static boolean inWorkDir(String dir, String fileName)
   {
      return Paths.get(dir+fileName).normalize().startsWith(Paths.get(dir).normalize());
  }
  
  /** 
    * The method stops the thread and removes it from the thread array.<br>
    * The base class is the CCServerImpl.
    */
  public void Stop(int id) throws RemoteException  
   {
    threads[id].stop();
    threads[id] = null;
  }

  /**
    * The method tells the application server to stop running the current job.
    */
  public void StopJob(int id) throws RemoteException
   {
      threads[id].StopJob(); 
  }

  /**
    * The method returns the active status of the application server.
    */
  public boolean isActive(int id) throws RemoteException
   {
      return threads[id].isActive();
  }
 
  /**
    * The method tells the appropriate thread to run the application
    * with command line parameters passed to the run method as a String array.<br>
    * The file commands should ALREADY be set.<br>
    * A boolean true value indiating success is returned.
    */
  public boolean runApp(int id, String[] s) throws RemoteException
  {
     return threads[id].runApp(s);
  }
  
  /**
    * The method gets the executable pathname used been used to call back binary.<br>
    */
  public String getAppBin(int id) throws RemoteException
   {
      return threads[id].getAppBin(); 
  }
  
  /**
    * The method is used to update / obtain the capacity of this CCServer.
    */
  public synchronized String[] getStats()
   {
//the probes below take empty slots for a moment, so no server may start meanwhile
   synchronized(threads)
    {
     String bs = null,ms = null,gs = null;
//flag var to check to see if a open thread is available for creation
     boolean c = true;
     bc = 0;
     mc = 0;
     gc = 0;
     uc = 0;
//CHECK FOR NULLNESS HERE, IF NULL THEN CHECK SERVER TYPE
     for(int j = 0; j < MAX_BABEL; j++)
      {
        if(threads[j] != null) bc++;
// IF( THERE IS NOT A OPEN THREAD AVAIABLE THEN FLAG FALSE)
        else if(c)
         {
             threads[j] = new BabelServer();
             threads[j].start(); 
             if(threads[j].isActive()) bs = "YES";
             else bs = "NO";
             stopThread(j);
             c = false;
        }
      }
      c = true;
      for(int k = MAX_BABEL; k < (MAX_BABEL + MAX_MOPAC); k++) 
       {
         if(threads[k] != null) mc++;
// IF( THERE IS NOT A OPEN THREAD AVAIABLE THEN FLAG FALSE)
        else if(c)
         {
            threads[k] = new MopacServer();
            threads[k].start(); 
            if(threads[k].isActive()) ms = "YES";
            else ms = "NO";
            stopThread(k);
            c = false; 
         }
       }
       c = true;
       for(int l = (MAX_MOPAC + MAX_BABEL); l < MAXTHREADS; l++)
        {
          if(threads[l] != null) gc++;
// IF(THERE IS NOT A OPEN THREAD AVAIABLE THEN FLAG FALSE)
         else if(c)
          {
           threads[l] = new GaussianServer();
           threads[l].start(); 
           if(threads[l].isActive()) gs = "YES";
           else gs = "NO";
           stopThread(l);
           c = false;
         }
       }
        for(int m = MAXTHREADS; m < MAXUTHREADS; m++)
         {
           if(threads[m] != null) uc++;
        } 
/*NOTE THAT TOTAL MAX AND CONNECTIONS OBJECTS ARE NOT DOUBLE DECEL */
        int connected = bc + mc + gc;
        int maxJobClients = MAXTHREADS;
        int maxUtilClients = MAXUTHREADS - MAXTHREADS;        
	return new String[]{String.valueOf(maxJobClients),
		            String.valueOf(maxUtilClients),
                            String.valueOf(connected),
                            bc+" / " +MAX_BABEL,
                            bs,
                            mc+" / " +MAX_MOPAC,
                            ms,
                            gc+" / " +MAX_GAUSS,
                            gs,
                            uc+" / " +maxUtilClients};
   }
  }

  /**
    * The method prints the CCServer stats to the CONSOLE
    * This include currnet status and Server id.. 
    */
  private void printStats()
   {
     System.out.println("\nThe Date and time is : " +getDateTime());
     String[] sa = getStats();
     System.out.println("\nThe maximum number of Application Server clients allowed  : "+sa[0]);
     System.out.println("The maximum number of Utility Server clients allowed : "+sa[1]);
     System.out.println("The number Application Server clients currently connected : "+sa[2]);
     System.out.println("\nServer\t\t\t# of client(s)\t\t\tActive");
     System.out.println("======\t\t\t==============\t\t\t======");
      System.out.println("\nBabel\t\t\t"+sa[3]+"\t\t\t\t"+sa[4]);
     System.out.println("Mopac\t\t\t"+sa[5]+"\t\t\t\t"+sa[6]);
     System.out.println("Gaussian\t\t"+sa[7]+"\t\t\t\t"+sa[8]);
     System.out.println("Utility\t\t\t"+sa[9]+"\t\t\t\tN/A");
  }

  /** 
    * Returns a String with the Date and Time depending on the locale chosen
    */
  private static String getDateTime()
   {
     Date date = new Date();
     return (DateFormat.getDateTimeInstance().format(date));
  }

  /** 
    * This method prints to the LogFile TOO! 
    */
  private void printLogFile()
   {
     lf.println("\nThe Date and Time is : " +getDateTime());
     String[] sa = getStats();
     lf.println("\nThe maximum number of Application Server clients allowed  : "+sa[0]);
     lf.println("The maximum number of Utility Server clients allowed : "+sa[1]);
     lf.println("The number Application Server clients currently connected : "+sa[2]);
     lf.println("\nServer\t\t\t# of client(s)\t\t\tActive");
     lf.println("======\t\t\t==============\t\t\t======");
     lf.println("\nBabel\t\t\t"+sa[3]+"\t\t\t\t"+sa[4]);
     lf.println("Mopac\t\t\t"+sa[5]+"\t\t\t\t"+sa[6]);
     lf.println("Gaussian\t\t"+sa[7]+"\t\t\t\t"+sa[8]);
     lf.println("Utility\t\t\t"+sa[9]+"\t\t\t\tN/A");
  }

  /**
    * The method tells the thread to give it its current work dir name
    */
  public String getWorkDir(int id) throws RemoteException
   {
       return threads[id].getWorkDir();
  }  

 /**
   * The method will determine the current work dir for the server,
   * than spawn a FileListFilter (with prefix and suffix) and return the results of the
   * fileList() method.
   */
  public String[] getFileList(int id, String prefix, String suffix) throws RemoteException
   {
     String wdir = threads[id].getWorkDir();
     return threads[id].getFileList(wdir, prefix, suffix); 
  }
  
   /**
     * A boolean passed in from the client
     */
  public void setRetrieve(int id,boolean b) throws RemoteException 
   {
    threads[id].setRetrieve(b);
  }
  
   /**
     * Setting the FileTypeID String and Id from the Client
     * passing thru to the respective client thread object
     */
  public boolean setFileTypeID(int id,String s, int idnum) throws RemoteException
   {
     return threads[id].setFileTypeID(s,idnum);
  }

  /** 
    * The method returns the status of the CCServer.
    */
  public String[] getServerStats(int id) throws RemoteException
   {
     return threads[id].getServerStats();
  }

  /**
    * Used to get the maximum possible capacity Babel Clients
    */
  public int getMaxBabel()
   {
     return MAX_BABEL;
  } 

  /**
    * Used to get the maximum possible capacity Mopac Clients
    */
  public int getMaxMopac()
   {
     return MAX_MOPAC;
  } 

  /**
    * Used to get the maximum possible capacity Gaussian Clients
    */
  public int getMaxGauss()
   {
     return MAX_GAUSS;
  } 

  /** 
    * The method checks a password passed in from the client.
    */
  public synchronized boolean isPassWord(String s) throws RemoteException
   {
     if(!passwd.isFile())
      {
        System.out.println("Unable to read the password file "+passwd);
        return false;
     }
     TextInputFile pf = new TextInputFile(passwd);
     String p = pf.readString();
     pf.close();
     return (p != null) && p.equals(s);
  }

  /**
    * The method obtains the Main config file
    */ 
  public String[] getMainCfg(int id) throws RemoteException
   {
     return threads[id].getCfg("main.cfg");
  }

  /**
    * The method obtains the Babel config file
    */ 
  public String[] getBabelCfg(int id) throws RemoteException
   {
     return threads[id].getCfg("babel.cfg");
  }

  /**
    * The method obtains the Mopac config file
    */ 
  public String[] getMopacCfg(int id) throws RemoteException
   {
     return threads[id].getCfg("mopac.cfg");
  }

  /**
    * The method obtains the Gaussian config file
    */ 
  public String[] getGaussianCfg(int id) throws RemoteException
   {
     return threads[id].getCfg("gaussian.cfg");
  }

  /**
    * Main config file setter 
    */
  public void setMainCfg(int id, String[] mcfg) throws RemoteException
   {
     threads[id].setCfg("main.cfg", mcfg);
  }

  /**
    * Babel config file setter
    */
 public void setBabelCfg(int id, String[] bcfg) throws RemoteException
  {
    threads[id].setCfg("babel.cfg", bcfg);
 }

 /**
   * Mopac config file setter 
   */
 public void setMopacCfg(int id, String[] mcfg) throws RemoteException
  {
    threads[id].setCfg("mopac.cfg", mcfg);
 }

 /**
   * Gaussian config file setter
   */
 public void setGaussianCfg(int id, String[] gcfg) throws RemoteException
  {
    threads[id].setCfg("gaussian.cfg", gcfg);
 }

 /**
   * Stops the thread with the given id, printing any RemoteException.
   */
 private void stopThread(int i)
  {
    try
     {
// Stop the thread and remove it from the array
  	Stop(i);	
    }
    catch(RemoteException re)
     {
        System.out.println(re.toString());
     }
 }

  /**
    * Starts the ChemConsole Server; the "-v" argument enables verbose output.
    */  
  public static void main(String[] args)
  {
//For the verbose option
   if((args.length == 0) || !args[0].equals("-v")) verbose = false;
   else verbose = true;
   System.out.println("Starting ChemConsole Server......");
   System.setSecurityManager(new RMISecurityManager());
   try
    {
      CCServerManager ccs = new CCServerManager();
      Naming.rebind("ccserver", ccs);
      System.out.println("ChemConsole Server is running.");
      String head;
      if(LOG_FILE)
       {
// ALLOW THE APPEND TO THE LOGFILE
         logfile = new File("CCSlog.txt");
         lf = new TextOutputFile(logfile,true);
// SET ASIDE A NEW LINE FOR THE NEXT APPENDING
         head = "ChemConsole Server Version 0.4 Log File.\nThe Current date and time is : "+getDateTime()+"\nThis message is printed every time the ChemConsole Server starts. ";
         lf.println(head+"\n");
       }
      if(verbose) ccs.printStats();
    } 
   catch (Exception e) 
    {
      System.out.println("CCServerManager.main: an exception occurred: " + e.getMessage());
      e.printStackTrace();
    }
  }
}
