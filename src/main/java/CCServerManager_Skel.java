/*
 * Receives remote calls for a CCServerManager object and turns each one into a local method call.
 * dispatch first checks the caller's interface hash and puts an allow-list deserialization filter
 * on the call's argument stream. It then picks the method by operation number, which is the index
 * of that method's signature in the operations table. For each call it reads the arguments in
 * declaration order, releases the input stream, invokes the method, and writes any result after
 * opening a normal-return result stream. Failures while reading become UnmarshalException and
 * failures while writing become MarshalException, while exceptions thrown by the server method
 * pass out of dispatch unchanged.
 */
import java.io.DataInput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Holds no per-call state: its only fields are static constants shared by every dispatch, so one
 * instance can serve concurrent calls without locking.
 */
public final class CCServerManager_Skel implements Skeleton {
    
    /**
     * Each signature's position is its operation number: entry 0 is Stop, entry 5 is getFile and
     * entry 26 is startUtilityServer, matching the 27 cases in dispatch. Inserting or reordering
     * an entry shifts every number after it, so this table, the switch cases and the caller's
     * numbering must change together.
     */
    private final static Operation[] operations = new Operation[] {
            new Operation("void Stop(int)"),
            new Operation("void StopJob(int)"),
            new Operation("boolean delFile(int, java.lang.String)"),
            new Operation("java.lang.String getAppBin(int)"),
            new Operation("java.lang.String getBabelCfg(int)[]"),
            new Operation("byte getFile(int, java.lang.String)[]"),
            new Operation("java.lang.String getFileList(int, java.lang.String, java.lang.String)[]"),
            new Operation("java.lang.String getGaussianCfg(int)[]"),
            new Operation("java.lang.String getMainCfg(int)[]"),
            new Operation("java.lang.String getMopacCfg(int)[]"),
            new Operation("java.lang.String getRemoteMessage(int)"),
            new Operation("java.lang.String getServerStats(int)[]"),
            new Operation("java.lang.String getStatus(int)[]"),
            new Operation("java.lang.String getWorkDir(int)"),
            new Operation("boolean isActive(int)"),
            new Operation("boolean isPassWord(java.lang.String)"),
            new Operation("boolean putFile(int, byte[], java.lang.String)"),
            new Operation("boolean runApp(int, java.lang.String[])"),
            new Operation("void setBabelCfg(int, java.lang.String[])"),
            new Operation("boolean setFileTypeID(int, java.lang.String, int)"),
            new Operation("void setGaussianCfg(int, java.lang.String[])"),
            new Operation("void setMainCfg(int, java.lang.String[])"),
            new Operation("void setMopacCfg(int, java.lang.String[])"),
            new Operation("void setRetrieve(int, boolean)"),
            new Operation("int startAppServer(java.lang.String)"),
            new Operation("int startConfigServer()"),
            new Operation("int startUtilityServer()")
    };
    
    /**
     * Compared with the hash the caller sends on every call. A caller built against a different
     * method set is refused before any argument is read, so it never has its bytes decoded with
     * the wrong layout.
     */
    final static long interfaceHash = -674839457232427803L;
    
    /**
     * Allow-list for objects in arguments. String, byte[] and String[] are the only object types
     * the signatures take. Anything else, such as a custom Serializable class sent where a String
     * is expected, is rejected, and readObject then fails with InvalidClassException, which
     * dispatch reports as UnmarshalException.
     */
    private final static ObjectInputFilter argumentFilter = info -> {
        // serialClass is null when the stream asks only about limits such as depth or reference
        // count, not about a class.
        Class<?> c = info.serialClass();
        if (c == null)
            return ObjectInputFilter.Status.UNDECIDED;
        // Identity comparison is enough because each of these classes has a single Class object in
        // the running JVM.
        if (c == String.class || c == byte[].class || c == String[].class)
            return ObjectInputFilter.Status.ALLOWED;
        return ObjectInputFilter.Status.REJECTED;
    };
    
    /**
     * Must run before the first readObject of the call, because a filter governs only the objects
     * read after it is set.
     */
    private static void restrictArguments(ObjectInput in) {
        if (in instanceof ObjectInputStream) {
            ObjectInputStream ois = (ObjectInputStream) in;
            // An existing filter, such as the process-wide one, is merged with this one, so a class
            // is read only when neither filter rejects it. A filter can be set only once on a
            // stream: one already set by the transport makes this throw IllegalStateException and
            // the call is refused. It is applied only when the call's stream is an
            // ObjectInputStream; other ObjectInput types are read unfiltered.
            ObjectInputFilter current = ois.getObjectInputFilter();
            // When no filter is present, the allow-list is used alone. Otherwise, a class the
            // allow-list accepts can still be refused by the existing filter.
            ois.setObjectInputFilter(current == null ? argumentFilter
                    : ObjectInputFilter.merge(argumentFilter, current));
        }
    }
    
    /**
     * Returns a copy of the array so that a caller that sorts or overwrites entries cannot change
     * the numbering that dispatch relies on. The Operation objects inside are shared, not copied.
     */
    public Operation[] getOperations() {
        return operations.clone();
    }
    
    /**
     * Every case follows the same order: hash check, filter, read arguments, release input,
     * invoke, open result stream, write result. obj must be a CCServerManager, or the cast throws
     * ClassCastException. opnum must be between 0 and 26.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
    throws Exception
{
    // Checked before the stream is touched, so a mismatched call consumes none of its arguments.
    if (hash != interfaceHash)
        throw new SkeletonMismatchException("interface hash mismatch");

    try {
        // Installed once for the whole call, ahead of every case's reads. Obtaining the stream can
        // itself throw IOException, which is wrapped the same way as a bad argument.
        restrictArguments(call.getInputStream());
    } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
    }

    CCServerManager server = (CCServerManager) obj;
    switch (opnum) {
    case 0: {
        int in1;
        try {
            // Primitive ints are read straight from the stream and never reach the object filter.
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            // Released in finally so that the stream is let go even when the read fails and the
            // exception is on its way out.
            call.releaseInputStream();
        }
        // The method runs only after the input is released. If it throws, dispatch exits before
        // getResultStream, so no normal-return header has been written for this call.
        server.Stop(in1);
        try {
            // A void method still requests the result stream. The true argument marks a normal
            // return, and no value follows it.
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 1: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // Same shape as case 0: a single int in, nothing but the normal-return marker out.
        server.StopJob(in1);
        try {
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 2: {
        int in1;
        String in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            // The cast is to String, so a null sent by the caller passes through and reaches
            // delFile as null. A filter rejection arrives as IOException, and a missing class
            // arrives as ClassNotFoundException. Both map to the same UnmarshalException.
            in2 = (String) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        boolean result = server.delFile(in1, in2);
        try {
            // The boolean result is written as a primitive, so it needs no object serialization on
            // the way back.
            call.getResultStream(true).writeBoolean(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 3: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String result = server.getAppBin(in1);
        try {
            // The String result goes through writeObject, so a null returned by getAppBin reaches
            // the caller as null.
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 4: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // String[] results are written as one object, with a null array sent as null.
        String[] result = server.getBabelCfg(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 5: {
        int in1;
        String in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            in2 = (String) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // The file's bytes are returned as one byte[] object, with no chunking, so the whole
        // content is held in memory while it is written.
        byte[] result = server.getFile(in1, in2);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 6: {
        int in1;
        String in2;
        String in3;
        try {
            ObjectInput in = call.getInputStream();
            // Arguments must be read in the order the caller wrote them: the int first, then the
            // two Strings. Swapping the reads would give getFileList its strings in the wrong
            // places.
            in1 = in.readInt();
            in2 = (String) in.readObject();
            in3 = (String) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String[] result = server.getFileList(in1, in2, in3);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 7: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // Cases 7 to 13 each take only an int and differ only in which getter they call and
        // whether the result is a String or a String[].
        String[] result = server.getGaussianCfg(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 8: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String[] result = server.getMainCfg(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 9: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String[] result = server.getMopacCfg(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 10: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String result = server.getRemoteMessage(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 11: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // Same pattern as the other String[] getters, with the result written by writeObject.
        String[] result = server.getServerStats(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 12: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String[] result = server.getStatus(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 13: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        String result = server.getWorkDir(in1);
        try {
            call.getResultStream(true).writeObject(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 14: {
        int in1;
        try {
            in1 = call.getInputStream().readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // Boolean result written with writeBoolean, matching the caller's primitive read.
        boolean result = server.isActive(in1);
        try {
            call.getResultStream(true).writeBoolean(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 15: {
        String in1;
        try {
            // The only argument is an object, so this case makes no readInt call before
            // readObject.
            in1 = (String) call.getInputStream().readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        boolean result = server.isPassWord(in1);
        try {
            call.getResultStream(true).writeBoolean(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 16: {
        int in1;
        byte[] in2;
        String in3;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            // The filter sees byte[].class and accepts it at any length. A merged process-wide
            // filter may still limit array size.
            in2 = (byte[]) in.readObject();
            in3 = (String) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // putFile receives the int, the byte array and the String in that order, which mirrors the
        // read order above.
        boolean result = server.putFile(in1, in2, in3);
        try {
            call.getResultStream(true).writeBoolean(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 17: {
        int in1;
        String[] in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            // The String[] is read as a single object. A caller that sends any other array type is
            // rejected by the filter before this cast runs.
            in2 = (String[]) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // The argument array is handed to runApp exactly as it was read, including when it is
        // null.
        boolean result = server.runApp(in1, in2);
        try {
            call.getResultStream(true).writeBoolean(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 18: {
        int in1;
        String[] in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            in2 = (String[]) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // The setter returns nothing, so only the normal-return marker is written back.
        server.setBabelCfg(in1, in2);
        try {
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 19: {
        int in1;
        String in2;
        int in3;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            in2 = (String) in.readObject();
            // The second int follows the String in the stream, so it must be read after
            // readObject, not together with the first int.
            in3 = in.readInt();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        boolean result = server.setFileTypeID(in1, in2, in3);
        try {
            call.getResultStream(true).writeBoolean(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 20: {
        int in1;
        String[] in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            // Same int-then-String[] layout as cases 17, 18, 21 and 22.
            in2 = (String[]) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        server.setGaussianCfg(in1, in2);
        try {
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 21: {
        int in1;
        String[] in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            in2 = (String[]) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // As in the other config setters, the array goes to the server without any check on its
        // length or contents.
        server.setMainCfg(in1, in2);
        try {
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 22: {
        int in1;
        String[] in2;
        try {
            ObjectInput in = call.getInputStream();
            in1 = in.readInt();
            in2 = (String[]) in.readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        server.setMopacCfg(in1, in2);
        try {
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 23: {
        int in1;
        boolean in2;
        try {
            // Only primitives are read here, so the DataInput view is enough. No
            // ClassNotFoundException can arise, which is why this case has a single catch.
            DataInput in = call.getInputStream();
            in1 = in.readInt();
            in2 = in.readBoolean();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        server.setRetrieve(in1, in2);
        try {
            call.getResultStream(true);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 24: {
        String in1;
        try {
            in1 = (String) call.getInputStream().readObject();
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        } finally {
            call.releaseInputStream();
        }
        // The int result is written with writeInt, so the caller reads it as a primitive.
        int result = server.startAppServer(in1);
        try {
            call.getResultStream(true).writeInt(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 25: {
        // There are no arguments, so the stream is released at once without any read.
        call.releaseInputStream();
        int result = server.startConfigServer();
        try {
            call.getResultStream(true).writeInt(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    case 26: {
        call.releaseInputStream();
        // Same as case 25: no input to read, and an int result.
        int result = server.startUtilityServer();
        try {
            call.getResultStream(true).writeInt(result);
        } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
        }
        return;
    }

    default:
        // Any number outside 0 to 26, including a negative one, is refused as an unmarshalling
        // error before any argument is read.
        throw new UnmarshalException("invalid method number");
    }
}
}
