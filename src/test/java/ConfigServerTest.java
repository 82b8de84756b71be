import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import org.junit.Test;

/**
  * The password and the config getters and setters, called through RMI.
  */
public class ConfigServerTest
 {
   /**
     * The password is checked against Config/passwd.cfg.
     */
   @Test
   public void passwordIsCheckedAgainstTheKeptOne() throws Exception
    {
      CCServer s = ServerTest.client();
      assertTrue(s.isPassWord("changeme"));
      assertFalse(s.isPassWord("changeme2"));
   }

   /**
     * The getters return the entries of the config files; a setter's entries come back
     * and change what the next client reports.
     */
   @Test
   public void configEntriesAreReadAndWritten() throws Exception
    {
      CCServer s = ServerTest.client();
      int c = s.startConfigServer();
      assertEquals(Arrays.asList("2", "2", "1", "false"), Arrays.asList(s.getMainCfg(c)));
      assertEquals(Arrays.asList("true", "stubs/mopac", "true"), Arrays.asList(s.getMopacCfg(c)));
      assertEquals(Arrays.asList("false"), Arrays.asList(s.getGaussianCfg(c)));
      String[] babel = s.getBabelCfg(c);
      assertEquals(Arrays.asList("true", "stubs/babel"), Arrays.asList(babel));
      try
       {
         s.setBabelCfg(c, new String[] {"false", "/usr/bin/obabel"});
         assertEquals(Arrays.asList("false", "/usr/bin/obabel"), Arrays.asList(s.getBabelCfg(c)));
         int b = s.startAppServer("babel");
         assertFalse(s.isActive(b));
         assertEquals("/usr/bin/obabel", s.getAppBin(b));
         s.Stop(b);
      }
      finally
       {
         s.setBabelCfg(c, babel);
         s.Stop(c);
      }
   }

   /**
     * Without babel.cfg a Babel client still starts, on its defaults.
     */
   @Test
   public void babelStartsOnItsDefaultsWithoutConfig() throws Exception
    {
      CCServer s = ServerTest.client();
      File cfg = new File("Config/babel.cfg"), away = new File("Config/babel.cfg.away");
      assertTrue(cfg.renameTo(away));
      try
       {
         int b = s.startAppServer("babel");
         assertEquals("babel", s.getAppBin(b));
         s.Stop(b);
      }
      finally
       {
         away.renameTo(cfg);
      }
   }
 }
