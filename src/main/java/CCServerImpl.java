import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.rmi.RemoteException;

/**
  * The base class that forms a client connection to the server.
  * In some cases the server manager knows what and what not to call based on
  * the nature of the object.
  */
public class CCServerImpl extends Thread
 { 
   public CCServerManager ccsm;

   /**
     * The method assigns the CCServerManager that started this server client so
     * that this server client can communicate with the server.
     */
   public void setSM(CCServerManager csm)
    {
      ccsm = csm; 
   }

   public void run()
    {
      try { for(;;) sleep(Long.MAX_VALUE); } catch(InterruptedException e){}
    }

   /** 
     * The method gets a String indicating the status of the remote server.
     * This string can be just about anything String related.
     */
   public String getRemoteMessage()
    {
      errPrint("getStatus");
      return "s"; 
   }
   
   /** 
     * The method gets the detailed status (in a String array) of the current job for the appropriate server.<br>
     * Example for a Mopac Server:<br>
     * status[0] = current server, Mopac Server\n<br>
     * status[1] = the current job, The Current Job is "big bad job"<br>
     * status[2] = the current job server time, It Has been Running for 1.45 Min"<br>
     * status[3] = the total time, The total time is 15.65 min"<br>
     */
   public String[] getStatus()
    {
      errPrint("getStatus");
      return new String[] {"blah","blah"};
   }
  
   /**
     * The method tells the server to stop the current job,
     * this method is virtual. In the case of servers thet cannot stop a job, 
     * the method can be left as the base class method, i.e just the print
     * and everything is okay.
     */
   public void StopJob()
   {
      errPrint("StopJob");
   }
  
   /**
     * The method returns whether the application server is active.<br>
     */
   public boolean isActive()
   {
      errPrint("isActive");
      return false;
   }

   /**
     * The method tells the client to run the application executable by passing<br>
     * a string indicating the commands required to run the application.<br>
     * <br>For Babel this string looks like:<br>
     * String Babel_Cmnd[0] = binary<br>
     * String Babel_Cmnd[1] = -fpcw<br>
     * String Babel_Cmnd[2] = subject file id<br>
     * String Babel_Cmnd[3] = source type<br>
     * String Babel_Cmnd[4] = id<br>
     * String Babel_Cmnd[5] = target type<br>
     * String Babel_Cmnd[6] = destination id<br>
     * STRING EXAMPLE (with files named test1.pdb and test1.mop){"/usr/apps/babel","-fpcw","test1","pdb","test1","mop"}
     * <br>
     *
     */
   public boolean runApp(String[] cmd)
   {
      System.out.println("runApp");
      return false;
   }
  
   /**
     * The method tells the client to tell the server what binary executable it represents.<br>
     */
   public String getAppBin()
   {
     System.out.println("getAppBin") ;
     return "s";
   }
  
   /**
     * The method returns the working directory of the server.<br>
     */
  public String getWorkDir()
   {
      System.out.println("getWorkDir");
     return "s";
   }
 
   /**
     * The method saves the File byte[] as the value of 'String Outfilename'.<br>
     * This method can save the file in the current working directory or even
     * append the fullpath to Outfilename.<br>
     * This method is the inverse of the getFile() method.
     */
   public boolean putFile(byte[] b, String OutFileName)
  {
   try
   {
     File f = new File (OutFileName);
     try(BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f))) {out.write(b);}
   }
   catch(IOException e) {System.out.println(e.toString());return false;} 
 
   return true;
  } 

   /**
     * This method is to be called to retrieve a file located in
     * the working directory and that it returns the file to the
     * client in a late byte variable.<br>
     * The inverse of this method is the putFile() method
     */
   public byte[] getFile(String FileName)
    {
      byte[] b = null;
      try
       {
        File f = new File(FileName);
        if(f.isFile() && f.canRead())
         {
      	   b = new byte[(int) f.length()];
           try(FilterInputStream in = new BufferedInputStream(new FileInputStream(f))) {in.read(b);}
         }  
      } 
      catch(IOException e){System.out.println(e.toString());} 
      return b; 
    } 

   /**
    * The method simply deletes a file, returns true on success
    * @param fileName The abs or relative path to the file.
    * @return A boolean indicating the success or failure of the deletion<p>
    *         false is returned if the file deletion fails for any reason.
    */
  
   public boolean delFile(String fileName)
    {
      boolean del = false;
      /* Check if a file type and write-able*/
      File tmp = new File(fileName);
      if(tmp.isFile() && tmp.canWrite())
       {
         del = tmp.delete();
      }
      return del; 
    }

  /** 
    * List files that have a specified prefix in the wdir. 
    * @param wdir The working dir, not including the path.
    * @param prefix The first part of the filename that will be 
    *               used to filter the filelist.
    * @param suffix The last part of the filename (i.e. extension) 
    *               that will be used to filter the filelist.
    * @return a String array containing all action file names
    *         that match the prefix and suffix.
    */

  public String[] getFileList(String wdir, String prefix, String suffix)
   {
     FileListFilter flf = new FileListFilter(prefix, suffix);
     return new File(wdir).list(flf);
  }
 
  /**
    * Tells the manager to remove the client from the active threadlist.
    * Before setSM, as in a constructor, there is no manager and the client stays.
    */ 
  public void setNull(int id)
   {
     try
      {
        if(ccsm != null) ccsm.Stop(id);
     }
     catch(RemoteException re)
      {
        System.out.println(re.toString());
     }
   }
       
  /** 
    * Tells the job server whether or not the results of the job cound immediatly
    * be retrieved, or whether the job has to be rerun in order to get the results.
    */
  public void setRetrieve(boolean b)
   {
     errPrint("setRetrieve");      
  }
  
  /**
    * Sets the fileType id of the utility client
    */
  public boolean setFileTypeID(String server, int JobTypeID)
   {
     errPrint("setFiletypeID");
     return false;
  }

  /**
    * Returns the entries of the config file with the given name under Config/
    */
  public String[] getCfg(String name)
   {
     errPrint("getCfg");
     return null;
  }

  /**
    * Writes the entries to the config file with the given name under Config/
    */
  public void setCfg(String name, String[] conf)
   {
     errPrint("setCfg");
  }
 
  /**
    * The method gets the ChemConsole Manager Client stats, which
    * inludes possible clients, running clients and utility clients.
    */
  public String[] getServerStats()
   {
    return ccsm.getStats();
  }
  
  /** 
    * Called if the respective information was called from the base class, by 
    * a clients.  
    */
  private void errPrint(String s)
   {
     System.out.println("The "+s+" called in the base class");
   }
 
 }
