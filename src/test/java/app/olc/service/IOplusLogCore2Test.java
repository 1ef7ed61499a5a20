package app.olc.service;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOplusLogCore2Test {
    /** A native client writes collectLog's arguments in declaration order; the stub must read them back in that order. */
    @Test
    public void collectLogTransactionReadsArgumentsInOrder() throws Exception {
        final Object[] got = new Object[6];
        IOplusLogCore2.Stub stub = new IOplusLogCore2.Stub() {
            @Override
            public int collectLog(long id, int type, int pid, int atomicLogs, long time, String msg) {
                got[0] = id; got[1] = type; got[2] = pid; got[3] = atomicLogs; got[4] = time; got[5] = msg;
                return 7;
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.oplus.olc.IOplusLogCore");
        data.writeLong(11L);
        data.writeInt(2);
        data.writeInt(345);
        data.writeInt(6);
        data.writeLong(1700000000000L);
        data.writeString("boom");
        stub.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(7, reply.readInt());
        assertEquals(11L, got[0]);
        assertEquals(2, got[1]);
        assertEquals(345, got[2]);
        assertEquals(6, got[3]);
        assertEquals(1700000000000L, got[4]);
        assertEquals("boom", got[5]);
    }
}
