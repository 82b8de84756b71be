import java.io.File;

/**
  * Babel Specific Server implementation.
  */
public class BabelServer extends CCServerImpl
 {
   private static String wdir="Bwork";
   private String status = "Connected to the Babel Server...";
   private final File conf = new File("Config/babel.cfg");
   private String Babel_Bin = "babel";
   private boolean Active = true, Retrieve = true;
   private int id; 

   /**
     * Creates and initializes Babel client handler
     */  
   public BabelServer()
    {
      this(500);
    }
   
   /**
     * Called by the CCServerManager.startAppServer() method
     * @param id The id that identifies the client in the thread[] array in the CCServerManager class
     */
   public BabelServer(int id)
    {
      this.id = id;
      if(conf.isFile())
       {
         TextInputFile cf = new TextInputFile(conf);
         Active = cf.readBoolean();
         Babel_Bin = cf.readString();
         cf.close();
      }
      else
       {
         System.out.println("Unable to read the Babel Server Config file");
         setNull(id);
      }
   }

   /**
     * The method returns the status of the Babel Server 
     * @return A string with the status of the Babel Server
     */
   public String getRemoteMessage()
    {
      return status;
     
   }

   /**
     * The method returns a boolean indicating if the babel executable is active
     * @return The boolean variable Active
     */
   public boolean isActive()
    {
      return Active;
    }

   /**
     * Sets the retrieve boolean variable.
     * @param b This boolean is passed in from the client.
     */
   public void setRetrieve(boolean b)
    {
      Retrieve = b;
    }

   /**
     * The method simply returns the name of the babel executalbe
     * @return The String Babel_Bin variabl (default = 'babel')
     */
   public String getAppBin()
    {
      return Babel_Bin;
    }
  
   /**
     * The method simply returns the Work directory for the babel server
     * @return The String wdir variable (default = 'Bwork')
     */
   public String getWorkDir()
    {
      return wdir;
    }
    
   /**
     * The method called to run the babel executable.<br>
     * A string array with the babel command is passed in from the client   
     * @param cmd A String Array with the babel command passed in from the client
     * @return returns true on a successful run. False if babel fails
     */
   public boolean runApp(String[] cmd)
    {
      try
       {
         String[] command = cmd.clone();
         command[0] = Babel_Bin;
         Process child = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start(); 
         return child.waitFor() == 0; 
      } 
      catch(Exception e)
       {
         /*Stop the client connection on errors..must reconnect*/
         System.out.println("An exception occur : "+e);
         setNull(id);
         return false;  
      }
    } 
}
