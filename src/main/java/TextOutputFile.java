import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
  * Writes lines to a text file, each one written out at once.
  */
public class TextOutputFile
 {
   private PrintWriter out;

   /**
     * Opens the file for writing.
     * @param f The file to be written.
     * @param append true to add to the end of the file, false to write it anew.
     */
   public TextOutputFile(File f, boolean append)
    {
      try
       {
         out = new PrintWriter(new FileWriter(f, append), true);
      }
      catch(IOException e) {System.out.println(e.toString());}
   }

   /**
     * Writes the String and a line end.
     */
   public void println(String s)
    {
      out.println(s);
   }

   /**
     * Closes the file.
     */
   public void close()
    {
      out.close();
   }
 }
