import java.io.File;
import java.util.Vector;

/**
  * This class extends the CCServerImpl class
  * to handle get and sets for Client Config parameters.  
  */
public class ConfigServer extends CCServerImpl
{

 private int cid;

/**
  * Creates ConfigServer Object
  */
 public ConfigServer(int id)
 { 
  cid = id;
}

/**
  * Returns the entries of the config file, in the order they stand in it,
  * or null when the file can't be read.
  * @param name The name of the config file under Config/, I.e. babel.cfg
  */
 public String[] getCfg(String name)
 {
  File f = new File("Config/"+name);
  if(!f.isFile())
  {
   System.out.println("Unable to read config file "+f);
   return null;
  }
  TextInputFile cf = new TextInputFile(f);
  Vector<String> v = new Vector<String>();
  for(String s = cf.readString(); s != null; s = cf.readString()) v.add(s);
  cf.close();
  return v.toArray(new String[0]);
}

/**
  * Writes the entries to the config file, one a line, in place of the old ones.
  * @param name The name of the config file under Config/, I.e. babel.cfg
  * @param conf The entries, in the order the server reads them
  */
 public void setCfg(String name, String[] conf)
 {
  TextOutputFile cf = new TextOutputFile(new File("Config/"+name), false);
  for(int i = 0; i < conf.length; i++) cf.println(conf[i]);
  cf.close();
}
}
