import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * The client stub of CCServerManager. Each method sends its opnum, the interface hash and its
 * arguments in the order and form that the matching case of CCServerManager_Skel reads them, and
 * reads the result as that case writes it.
 */
public final class CCServerManager_Stub extends RemoteStub implements CCServer {

    private static final long serialVersionUID = 2;

    /**
     * The skeleton's operations, whose positions are the opnums.
     */
    private final static Operation[] operations = new CCServerManager_Skel().getOperations();

    /**
     * Writes the arguments of one call.
     */
    private interface Arguments {
        void write(ObjectOutput out) throws IOException;
    }

    /**
     * Reads the result of one call.
     */
    private interface Result<T> {
        T read(ObjectInput in) throws IOException, ClassNotFoundException;
    }

    /**
     * Called by the RMI runtime with the reference to the exported server.
     */
    public CCServerManager_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Opens the call for opnum, writes its arguments, invokes it and reads its result.
     */
    private <T> T call(int opnum, Arguments args, Result<T> result) throws RemoteException {
        try {
            RemoteCall call = ref.newCall(this, operations, opnum, CCServerManager_Skel.interfaceHash);
            try {
                args.write(call.getOutputStream());
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            try {
                return result.read(call.getInputStream());
            } catch (IOException | ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException | RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /** Sends Stop as opnum 0. */
    public void Stop(int id) throws RemoteException {
        call(0, out -> out.writeInt(id), in -> null);
    }

    /** Sends StopJob as opnum 1. */
    public void StopJob(int id) throws RemoteException {
        call(1, out -> out.writeInt(id), in -> null);
    }

    /** Sends delFile as opnum 2. */
    public boolean delFile(int id, String fileName) throws RemoteException {
        return call(2, out -> { out.writeInt(id); out.writeObject(fileName); }, in -> in.readBoolean());
    }

    /** Sends getAppBin as opnum 3. */
    public String getAppBin(int id) throws RemoteException {
        return call(3, out -> out.writeInt(id), in -> (String) in.readObject());
    }

    /** Sends getBabelCfg as opnum 4. */
    public String[] getBabelCfg(int id) throws RemoteException {
        return call(4, out -> out.writeInt(id), in -> (String[]) in.readObject());
    }

    /** Sends getFile as opnum 5. */
    public byte[] getFile(int id, String fileName) throws RemoteException {
        return call(5, out -> { out.writeInt(id); out.writeObject(fileName); }, in -> (byte[]) in.readObject());
    }

    /** Sends getFileList as opnum 6. */
    public String[] getFileList(int id, String prefix, String suffix) throws RemoteException {
        return call(6, out -> { out.writeInt(id); out.writeObject(prefix); out.writeObject(suffix); },
                in -> (String[]) in.readObject());
    }

    /** Sends getGaussianCfg as opnum 7. */
    public String[] getGaussianCfg(int id) throws RemoteException {
        return call(7, out -> out.writeInt(id), in -> (String[]) in.readObject());
    }

    /** Sends getMainCfg as opnum 8. */
    public String[] getMainCfg(int id) throws RemoteException {
        return call(8, out -> out.writeInt(id), in -> (String[]) in.readObject());
    }

    /** Sends getMopacCfg as opnum 9. */
    public String[] getMopacCfg(int id) throws RemoteException {
        return call(9, out -> out.writeInt(id), in -> (String[]) in.readObject());
    }

    /** Sends getRemoteMessage as opnum 10. */
    public String getRemoteMessage(int id) throws RemoteException {
        return call(10, out -> out.writeInt(id), in -> (String) in.readObject());
    }

    /** Sends getServerStats as opnum 11. */
    public String[] getServerStats(int id) throws RemoteException {
        return call(11, out -> out.writeInt(id), in -> (String[]) in.readObject());
    }

    /** Sends getStatus as opnum 12. */
    public String[] getStatus(int id) throws RemoteException {
        return call(12, out -> out.writeInt(id), in -> (String[]) in.readObject());
    }

    /** Sends getWorkDir as opnum 13. */
    public String getWorkDir(int id) throws RemoteException {
        return call(13, out -> out.writeInt(id), in -> (String) in.readObject());
    }

    /** Sends isActive as opnum 14. */
    public boolean isActive(int id) throws RemoteException {
        return call(14, out -> out.writeInt(id), in -> in.readBoolean());
    }

    /** Sends isPassWord as opnum 15. */
    public boolean isPassWord(String passwd) throws RemoteException {
        return call(15, out -> out.writeObject(passwd), in -> in.readBoolean());
    }

    /** Sends putFile as opnum 16. */
    public boolean putFile(int id, byte[] data, String fileName) throws RemoteException {
        return call(16, out -> { out.writeInt(id); out.writeObject(data); out.writeObject(fileName); },
                in -> in.readBoolean());
    }

    /** Sends runApp as opnum 17. */
    public boolean runApp(int id, String[] cmd) throws RemoteException {
        return call(17, out -> { out.writeInt(id); out.writeObject(cmd); }, in -> in.readBoolean());
    }

    /** Sends setBabelCfg as opnum 18. */
    public void setBabelCfg(int id, String[] conf) throws RemoteException {
        call(18, out -> { out.writeInt(id); out.writeObject(conf); }, in -> null);
    }

    /** Sends setFileTypeID as opnum 19. */
    public boolean setFileTypeID(int id, String fileTypeID, int Id) throws RemoteException {
        return call(19, out -> { out.writeInt(id); out.writeObject(fileTypeID); out.writeInt(Id); },
                in -> in.readBoolean());
    }

    /** Sends setGaussianCfg as opnum 20. */
    public void setGaussianCfg(int id, String[] conf) throws RemoteException {
        call(20, out -> { out.writeInt(id); out.writeObject(conf); }, in -> null);
    }

    /** Sends setMainCfg as opnum 21. */
    public void setMainCfg(int id, String[] conf) throws RemoteException {
        call(21, out -> { out.writeInt(id); out.writeObject(conf); }, in -> null);
    }

    /** Sends setMopacCfg as opnum 22. */
    public void setMopacCfg(int id, String[] conf) throws RemoteException {
        call(22, out -> { out.writeInt(id); out.writeObject(conf); }, in -> null);
    }

    /** Sends setRetrieve as opnum 23. */
    public void setRetrieve(int id, boolean b) throws RemoteException {
        call(23, out -> { out.writeInt(id); out.writeBoolean(b); }, in -> null);
    }

    /** Sends startAppServer as opnum 24. */
    public int startAppServer(String appServerType) throws RemoteException {
        return call(24, out -> out.writeObject(appServerType), in -> in.readInt());
    }

    /** Sends startConfigServer as opnum 25. */
    public int startConfigServer() throws RemoteException {
        return call(25, out -> { }, in -> in.readInt());
    }

    /** Sends startUtilityServer as opnum 26. */
    public int startUtilityServer() throws RemoteException {
        return call(26, out -> { }, in -> in.readInt());
    }
}
