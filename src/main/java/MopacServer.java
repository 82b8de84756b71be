import java.io.File;
import java.io.IOException;

/**
  * Mopac specific Server implementation.
  */
public class MopacServer extends CCServerImpl
 {
   private String[] status;
   private String wdir;
   private static File conf = new File("Config/mopac.cfg");
   private boolean Active = true;
   private String Mopac_Bin = "mopac";
   private boolean REM_EXT = true;
   private Timer tm1 = new Timer(),tm2 = new Timer();
   private String[] com = new String[3];
   private Process process;
   private boolean retrieve = true;
   private int id; 

  /**
    * Creates and initializes Mopac client handler
    */  
   public MopacServer()
    {
      this(500,"blah");
   }

   /**
     * Creates MopacServer object
     * @param id The id creates a differentiable object so that it can be referenced later, 
     *        init in the CCServerManager.startAppServer() method.  
     * @param dir The working directory of this server
     */
   public MopacServer(int id, String dir)
    {
     
      this.id = id;
      wdir = dir;
      if(conf.isFile())
       {
         TextInputFile cf = new TextInputFile(conf);
         Active = cf.readBoolean();
         Mopac_Bin = cf.readString();
         REM_EXT = cf.readBoolean();
         cf.close(); 
      }
      else     
       {
         System.out.println("Unable to read config file, Mopac Server exiting.");
         setNull(id);
      }
   }

   /**
    * The method runs mopac on each of the passed in files, one job after another,
    * and times the jobs being run 
    */  
   public boolean runApp(String[] s)
    {
      tm1 = new Timer();
//com[0] is the mopac binary and com[2] is the dir, 
//and the filename is set for each job in the while loop
      com = new String[3];
      com[0] = Mopac_Bin;
      com[2] = wdir;
      tm1.start();
      int i=0;
      while(i < s.length)
       {
         if(REM_EXT)
          {
            int em = s[i].length() - 4;
            com[1] = s[i].substring(0,em);
         } 
         else com[1] = s[i];
         tm2 = new Timer();
         try
          {
            process =  new ProcessBuilder(com).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            tm2.start();
            process.waitFor();
            tm2.stop();
            i++;
          }  
         catch(IOException e)  
          {
            System.out.println("Mopac Server Error : "+e); 
            setNull(id);
            return false;
          }
         catch(InterruptedException e) 
          {
            System.out.println("Mopac Error : "+e);
            setNull(id);
            return false;
         }
      }
      tm1.stop();
      if(!retrieve) setNull(id);
      return true;
    } 

   /**
    * The method returns the detailed status (as a String)
    * on the current job
    */  
   public String[] getStatus()
   {
      int[] tt = tm1.getMinSec();
      int[] ct = tm2.getMinSec();
      String t = tt[0]+"."+tt[1]+" Min";
      String c = ct[0]+"."+ct[1]+" Min";
      return new String[] {"Mopac Server\n","The Current Job is "+com[1],
    	  	       "It has been runing for "+c,"The Total time  is "+t};
   }

   /**
    * The method returns the Active var,
    * read from the Mopac config file   
    */  
   public boolean isActive()
   {
      return Active;
   }

   /** 
     * The method stops the currently running job...
     */
   public void StopJob()
    {
      if(process != null) process.destroy();
   }

   /**
     * The method is used to not dissconnect the calling client after the job has been ran.<br>
     * i.e. The client will still be able to call the getFile() and getStatus() methods.
     * @param b The boolean true value that tells the method not to diconnect or false to diconnect.
     */
   public void setRetrieve(boolean b)
    {
      retrieve = b;
   }
   
   /**
     * The method simply returns the name of the mopac executable
     * @return The String Mopac_Bin variable (default = 'mopac')
     */
   public String getAppBin()
    {
      return Mopac_Bin;
   }

   /** 
     * Returns the WORKING DIR of this external client
     */
   public String getWorkDir()
    {
     return wdir;
  }
}
