/*
 * Round-trips LogEvent messages through toByteArray and parseFrom. One test fills nested header,
 * property-entry, body, entity and position fields and reads each of them back. The other test
 * checks that an event serialised without a body parses with body still null, not an empty
 * OnlineLog.
 */
package wellatro.data.rawlog.online.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LogEventTest {

    @Test
    public void headerAndOnlineLogSurviveARoundTrip() throws Exception {
        LogEvent event = new LogEvent();
        event.header = new LogHeader();
        event.header.userIp = "127.0.0.1";
        // This millisecond value is larger than an int can hold, so reading it back unchanged
        // shows the field is carried as 64 bits.
        event.header.receiveTimeMs = 1700000000000L;
        event.header.properties = new LogHeader.PropertiesEntry[] {new LogHeader.PropertiesEntry()};
        event.header.properties[0].key = "k";
        event.header.properties[0].value = "v";
        event.body = new OnlineLog();
        event.body.eventId = "e1";
        event.body.userId = 42L;
        event.body.entities = new OnlineEntity[] {new OnlineEntity()};
        event.body.entities[0].impid = "imp";
        event.body.entities[0].position = new OnlinePosition();
        // A negative position shows that a negative int keeps its sign through encoding and
        // parsing.
        event.body.entities[0].position.posX = -1;

        LogEvent read = LogEvent.parseFrom(LogEvent.toByteArray(event));

        assertEquals("127.0.0.1", read.header.userIp);
        assertEquals(1700000000000L, read.header.receiveTimeMs);
        assertEquals("v", read.header.properties[0].value);
        assertEquals("e1", read.body.eventId);
        assertEquals(42L, read.body.userId);
        assertEquals("imp", read.body.entities[0].impid);
        assertEquals(-1, read.body.entities[0].position.posX);
    }

    @Test
    public void aMissingBodyStaysNull() throws Exception {
        LogEvent event = new LogEvent();
        event.header = new LogHeader();
        assertNull(LogEvent.parseFrom(LogEvent.toByteArray(event)).body);
    }
}
