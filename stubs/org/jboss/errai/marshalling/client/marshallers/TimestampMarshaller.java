// Stand-in for the outside marshalling framework's marshaller of java.sql.Timestamp.
package org.jboss.errai.marshalling.client.marshallers;

import java.sql.Timestamp;

public class TimestampMarshaller extends ScalarMarshaller<Timestamp> {

    public TimestampMarshaller() {
        super(new Timestamp[0], time -> String.valueOf(time.getTime()), node -> new Timestamp(node.longValue()));
    }
}
