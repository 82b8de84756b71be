import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
  * Reads the entries of a text file, such as a config file, one entry a line.
  */
public class TextInputFile
 {
   private BufferedReader in;

   /**
     * Opens the file for reading.
     * @param f The file to be read.
     */
   public TextInputFile(File f)
    {
      try
       {
         in = new BufferedReader(new FileReader(f));
      }
      catch(IOException e) {System.out.println(e.toString());}
   }

   /**
     * Reads the next line, less its surrounding white space.
     * @return The entry, or null at the end of the file.
     */
   public String readString()
    {
      try
       {
         String s = in.readLine();
         return (s == null) ? null : s.trim();
      }
      catch(IOException e) {System.out.println(e.toString());return null;}
   }

   /**
     * Reads the next line as an int.
     */
   public int readInt()
    {
      return Integer.parseInt(readString());
   }

   /**
     * Reads the next line as a boolean, true when it says "true".
     */
   public boolean readBoolean()
    {
      return Boolean.parseBoolean(readString());
   }

   /**
     * Closes the file.
     */
   public void close()
    {
      try
       {
         in.close();
      }
      catch(IOException e) {System.out.println(e.toString());}
   }
 }
