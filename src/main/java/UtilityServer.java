/**
  * Utility specific Server implementation.
  */
public class UtilityServer extends CCServerImpl
 {
   private String wdir;
   private int uid;
   
   /**
     * The main constructor for a Utility Server Client, the Utility server<br>
     * has neither a directory or server binary, however a id is passed in so<br>
     * that the methods below can try to get the maxSize of the respect server type.
     * @param id The id of this utility server in the thread array
     */
   public UtilityServer(int id)
    {
      uid = id;
    }

   /**
     * The method tells the Utility Client to set the fileTypeID.<br>
     * Various tests among say three (babel, mopac, gaussian) were created<br>
     * to ensure that an illegal jobtypeID number or server is not set
     * @param server and string indicating the prefix of the clients being connecting (babel, mopac, gaussian)
     * @param JobTypeID an int indicating the unique number indicating what type of file is set
     * @return a boolean indicating if the filetypeID was set or not, if false the jobTypeID sent is not valid
     *         for the given type.
     */
   public boolean setFileTypeID(String server,int JobTypeID)
    {
      boolean b = false;
//initialized to default
      int Babelfid = 0;
      int maxBabel = ccsm.getMaxBabel();
      int maxMopac = ccsm.getMaxMopac();
      int maxGauss = ccsm.getMaxGauss();
      int Mopacfid = Babelfid + maxBabel;
      int Gaussianfid = Mopacfid + maxMopac;
      int totalMax = Gaussianfid + maxGauss;
      if(server.equals("babel"))
       {
         if((JobTypeID >= Babelfid) && (JobTypeID < maxBabel))
          {
            wdir = "Bwork"; 
            b = true;
         }
      }
      else if(server.equals("mopac"))
       {
          if((JobTypeID >= Mopacfid) && (JobTypeID < (Mopacfid + maxMopac)))
           {
            wdir = "Mwork"+JobTypeID;
            b = true;
         }
      }
      else if(server.equals("gaussian"))
       {
          if((JobTypeID >= Gaussianfid) && (JobTypeID < totalMax))
           {
            wdir = "Gwork";
            b = true;
         }
      }
      return b;
    }
 
   /**
     * The method tells the server to return its current directory name
     * @return The name of the working directory, I.e. Mwork4, Bwork, ect.            
     */
   public String getWorkDir()
    {
      return wdir;
   }

}
