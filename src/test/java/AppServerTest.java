import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
  * The application and utility servers, called through RMI as a client calls them.
  */
public class AppServerTest
 {
   private static final String WATER_PDB =
        "HETATM    1  O   HOH     1       0.000   0.000   0.000  1.00  0.00           O\n"
      + "HETATM    2  H1  HOH     1       0.957   0.000   0.000  1.00  0.00           H\n"
      + "HETATM    3  H2  HOH     1      -0.240   0.927   0.000  1.00  0.00           H\n"
      + "END\n";
   private static final String WATER_MOP = "PM7 1SCF\nwater\n\n"
      + "O  0.00 0  0.00 0  0.00 0\nH  0.96 1  0.00 0  0.00 0\nH -0.24 1  0.93 1  0.00 0\n";

   /**
     * A PDB file put into Bwork is converted by Babel and comes back; the folder
     * lists it, deletes it, and gives null for a missing file. A name that leaves the
     * folder is refused, and a run that Babel fails answers false.
     */
   @Test
   public void babelConvertsAFileInItsFolder() throws Exception
    {
      CCServer s = ServerTest.client();
      int id = s.startAppServer("babel");
      assertTrue(s.putFile(id, WATER_PDB.getBytes(), "water.pdb"));
      assertFalse(s.putFile(id, WATER_PDB.getBytes(), "../water.pdb"));
      assertNull(s.getFile(id, "../Config/passwd.cfg"));
      assertFalse(s.runApp(id, new String[] {"babel", "-fpcw", "water", "qqq", "water2", "mop"}));
      assertTrue(s.runApp(id, new String[] {"babel", "-fpcw", "water", "pdb", "water2", "mop"}));
      String mop = new String(s.getFile(id, "water2.mop"));
      assertTrue(mop, mop.contains("H  -0.24000"));
      assertEquals(Arrays.asList("water2.mop"), Arrays.asList(s.getFileList(id, "water", ".mop")));
      assertTrue(s.delFile(id, "water2.mop"));
      assertTrue(s.delFile(id, "water.pdb"));
      assertNull(s.getFile(id, "water2.mop"));
      s.Stop(id);
   }

   /**
     * Two MOPAC jobs run in the client's own folder, each leaving its output there.
     */
   @Test
   public void mopacRunsEachJobInItsFolder() throws Exception
    {
      CCServer s = ServerTest.client();
      int id = s.startAppServer("mopac");
      assertEquals("Mwork"+id+"/", s.getWorkDir(id));
      assertEquals("stubs/mopac", s.getAppBin(id));
      s.putFile(id, WATER_MOP.getBytes(), "w1.mop");
      s.putFile(id, WATER_MOP.getBytes(), "w2.mop");
      assertTrue(s.runApp(id, new String[] {"w1.mop", "w2.mop"}));
      assertTrue(new String(s.getFile(id, "w1.out")).contains("JOB ENDED NORMALLY"));
      assertTrue(new String(s.getFile(id, "w2.out")).contains("JOB ENDED NORMALLY"));
      assertEquals("The Current Job is w2", s.getStatus(id)[1]);
      s.Stop(id);
   }

   /**
     * A job that writes more than a pipe holds to its output and errors still ends.
     */
   @Test
   public void mopacJobWithLongOutputEnds() throws Exception
    {
      File bin = File.createTempFile("mopac", ".sh");
      Files.write(bin.toPath(), "#!/bin/sh\nseq 100000\nseq 100000 >&2\n".getBytes());
      bin.setExecutable(true);
      CCServer s = ServerTest.client();
      int c = s.startConfigServer();
      String[] mopac = s.getMopacCfg(c);
      s.setMopacCfg(c, new String[] {"true", bin.getPath(), "true"});
      int id = s.startAppServer("mopac");
      s.setMopacCfg(c, mopac);
      s.Stop(c);
      Future<Boolean> run = Executors.newSingleThreadExecutor().submit(() -> s.runApp(id, new String[] {"w.mop"}));
      assertTrue(run.get(60, TimeUnit.SECONDS));
      s.Stop(id);
   }

   /**
     * After setRetrieve(false) the run disconnects the client and its slot is free.
     */
   @Test
   public void mopacWithoutRetrieveFreesTheSlot() throws Exception
    {
      CCServer s = ServerTest.client();
      int id = s.startAppServer("mopac");
      s.putFile(id, WATER_MOP.getBytes(), "w3.mop");
      s.setRetrieve(id, false);
      assertTrue(s.runApp(id, new String[] {"w3.mop"}));
      assertEquals(id, s.startAppServer("mopac"));
      s.Stop(id);
   }

   /**
     * A full block or an unknown type answers -1 and Stop frees a slot; a Gaussian
     * client starts inactive.
     */
   @Test
   public void blocksFillAndStopFreesASlot() throws Exception
    {
      CCServer s = ServerTest.client();
      int g = s.startAppServer("gaussian");
      assertEquals(4, g);
      assertFalse(s.isActive(g));
      assertEquals(-1, s.startAppServer("gaussian"));
      assertEquals(-1, s.startAppServer("gaussain"));
      s.Stop(g);
      assertEquals(g, s.startAppServer("gaussian"));
      s.Stop(g);
   }

   /**
     * A utility client takes the folder of an id inside the type's block, refuses one
     * outside, and its file calls then act on that folder.
     */
   @Test
   public void utilityServerTakesTheFolderOfAValidId() throws Exception
    {
      CCServer s = ServerTest.client();
      int m = s.startAppServer("mopac");
      s.putFile(m, WATER_MOP.getBytes(), "u.mop");
      int u = s.startUtilityServer();
      assertFalse(s.setFileTypeID(u, "babel", m));
      assertFalse(s.setFileTypeID(u, "gaussian", m));
      assertTrue(s.setFileTypeID(u, "gaussian", 4));
      assertEquals("Gwork", s.getWorkDir(u));
      assertTrue(s.setFileTypeID(u, "mopac", m));
      assertEquals(Arrays.asList("u.mop"), Arrays.asList(s.getFileList(u, "u", ".mop")));
      assertTrue(s.delFile(u, "u.mop"));
      s.Stop(u);
      s.Stop(m);
   }

   /**
     * The stats count the connected clients of each type.
     */
   @Test
   public void statsCountConnectedClients() throws Exception
    {
      CCServer s = ServerTest.client();
      int b = s.startAppServer("babel");
      int u = s.startUtilityServer();
      assertEquals(Arrays.asList("5", "5", "1", "1 / 2", "YES", "0 / 2", "YES", "0 / 1", "NO", "1 / 5"),
                   Arrays.asList(s.getServerStats(u)));
      s.Stop(u);
      s.Stop(b);
   }
 }
