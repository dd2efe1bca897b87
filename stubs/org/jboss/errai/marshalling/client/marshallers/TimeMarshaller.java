// Stand-in for the outside marshalling framework's marshaller of java.sql.Time.
package org.jboss.errai.marshalling.client.marshallers;

import java.sql.Time;

public class TimeMarshaller extends ScalarMarshaller<Time> {

    public TimeMarshaller() {
        super(new Time[0], time -> String.valueOf(time.getTime()), node -> new Time(node.longValue()));
    }
}
