// Stand-in for the outside marshalling framework's marshaller of java.util.Date.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.Date;

public class DateMarshaller extends ScalarMarshaller<Date> {

    public DateMarshaller() {
        super(new Date[0], date -> String.valueOf(date.getTime()), node -> new Date(node.longValue()));
    }
}
