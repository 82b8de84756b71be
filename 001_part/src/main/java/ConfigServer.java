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
}
