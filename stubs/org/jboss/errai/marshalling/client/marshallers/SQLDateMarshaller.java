// Stand-in for the outside marshalling framework's marshaller of java.sql.Date.
package org.jboss.errai.marshalling.client.marshallers;

import java.sql.Date;

public class SQLDateMarshaller extends ScalarMarshaller<Date> {

    public SQLDateMarshaller() {
        super(new Date[0], date -> String.valueOf(date.getTime()), node -> new Date(node.longValue()));
    }
}
