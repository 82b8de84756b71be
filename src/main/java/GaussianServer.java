/**
  * Gaussian specific Server implementation.
  */
public class GaussianServer extends CCServerImpl
 {
   private String[] status = {"Blah"};
   private static String wdir = "Gwork";
   private int id; 
   private boolean Active = false;

   /**
     * Creates and initializes Gaussian client handler <br>
     */  
   public GaussianServer()
    {
      this(500);
    }

   /** 
     * Creates a GaussianServer object with the client id number.
     * @param id The id creates a differentiable object so that it can be referenced later
     */
   public GaussianServer(int id)
    {
      this.id = id;
    }

   /**
     * The method returns the detailed status (as a String)
     * on the current job.
     * @return A string with the status of the current job
     */
   public String[] getStatus()
    {
      return status;
    }

   /**
     * The method simply returns remote server messages
     * @return A string containing the remote server message
     */
   public String getRemoteMessage()
    {
     return "xxx";
    }

  public String getWorkDir()
   {
      return wdir;
  }   

  /**
    * The method returns the boolean Active
    * variable, which is false for Gaussian.
    */
  public boolean isActive()
   {
     return Active;
  }
    
  /** 
    * The method sets a placeholder status.
    */ 
  private void setStatus()
   {
     status[0] = "s";
  }
}
