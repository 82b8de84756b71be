import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputFilter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.ServerException;
import java.rmi.UnmarshalException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.SkeletonMismatchException;
import org.junit.Test;

/**
  * Starts the server through its main, as the README's start command does, and
  * checks what reaches the skeleton.
  */
public class ServerTest
 {
   private static CCServer server;
   private static String startOutput;

   /**
     * Starts the registry and the server once for all the tests, with -v, and looks it up
     * as a client does. A process-wide filter is set, as a site may set one.
     */
   static synchronized CCServer client() throws Exception
    {
      if(server == null)
       {
         new File("Bwork").mkdir();
         new File("Gwork").mkdir();
         ObjectInputFilter.Config.setSerialFilter(ObjectInputFilter.Config.createFilter("maxdepth=100"));
         LocateRegistry.createRegistry(1099);
         PrintStream out = System.out;
         ByteArrayOutputStream buf = new ByteArrayOutputStream();
         System.setOut(new PrintStream(buf, true));
         try { CCServerManager.main(new String[] {"-v"}); }
         finally { System.setOut(out); }
         startOutput = buf.toString();
         server = (CCServer) Naming.lookup("rmi://localhost/ccserver");
      }
      return server;
   }

   /**
     * A client receives the stub, and a call answers through the skeleton.
     */
   @Test
   public void startBindsTheServerBehindItsStub() throws Exception
    {
      CCServer s = client();
      assertTrue(startOutput, startOutput.contains("ChemConsole Server is running."));
      assertTrue(startOutput, startOutput.contains("Babel\t\t\t0 / 2\t\t\t\tYES"));
      assertEquals(CCServerManager_Stub.class, s.getClass());
      int id = s.startAppServer("babel");
      assertEquals("Connected to the Babel Server...", s.getRemoteMessage(id));
      s.Stop(id);
   }

   /**
     * Started from a folder with no Config/main.cfg, the server says so and exits 1.
     */
   @Test
   public void startWithoutConfigExits() throws Exception
    {
      File dir = Files.createTempDirectory("noconfig").toFile();
      File log = new File(dir, "out.txt");
      Process p = new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp",
                                     new File("target/classes").getAbsolutePath(),
                                     "-Djava.security.policy="+new File("Config/server.policy").getAbsolutePath(),
                                     "CCServerManager")
                  .directory(dir).redirectErrorStream(true).redirectOutput(log).start();
      assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
      String out = new String(Files.readAllBytes(log.toPath()));
      assertEquals(1, p.exitValue());
      assertTrue(out, out.contains("Unable to read Config file Config/main.cfg"));
   }

   /**
     * Sends a raw call and returns what the server threw back.
     */
   private Throwable refusal(int opnum, long hash, Object arg) throws Exception
    {
      RemoteObject stub = (RemoteObject) client();
      RemoteRef ref = stub.getRef();
      RemoteCall call = ref.newCall(stub, new CCServerManager_Skel().getOperations(), opnum, hash);
      call.getOutputStream().writeObject(arg);
      try
       {
         ref.invoke(call);
      }
      catch(ServerException e) {return e.getCause();}
      fail("call accepted");
      return null;
   }

   /**
     * The skeleton refuses a wrong interface hash, an opnum with no operation and an
     * argument of any class but String, byte[] and String[].
     */
   @Test
   public void skeletonRefusesWhatItCannotDispatch() throws Exception
    {
      long hash = -674839457232427803L;
      assertTrue(refusal(24, hash + 1, "babel") instanceof SkeletonMismatchException);
      Throwable t = refusal(27, hash, "babel");
      assertTrue(t instanceof UnmarshalException);
      assertEquals("invalid method number", t.getMessage());
      t = refusal(24, hash, Integer.valueOf(1));
      assertTrue(t instanceof UnmarshalException);
      assertTrue(t.getCause() instanceof java.io.InvalidClassException);
   }
 }
