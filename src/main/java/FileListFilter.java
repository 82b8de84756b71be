import java.io.File;
import java.io.FilenameFilter;

/**
  * Accepts the file names that start with a prefix and end with a suffix.
  */
public class FileListFilter implements FilenameFilter
 {
   private String prefix, suffix;

   /**
     * @param prefix The first part of the accepted names.
     * @param suffix The last part of the accepted names, optional (null accepts any ending).
     */
   public FileListFilter(String prefix, String suffix)
    {
      this.prefix = prefix;
      this.suffix = suffix;
   }

   /**
     * Tells whether the name starts with the prefix and ends with the suffix.
     */
   public boolean accept(File dir, String name)
    {
      return name.startsWith(prefix) && ((suffix == null) || name.endsWith(suffix));
   }
 }
