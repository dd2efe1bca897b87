// The README's example: does the host runtime's part for the factory. Decodes the JSON text on
// standard input as the type named by the one argument, then prints it encoded again.
package cli;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.fasterxml.jackson.core.JsonProcessingException;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallerFactory;
import org.jboss.errai.marshalling.client.api.json.EJValue;
import org.jboss.errai.marshalling.server.ServerMarshallingSession;
import org.jboss.errai.marshalling.server.impl.ServerMarshallingFactoryImpl;

public class RoundTrip {

    public static void main(String[] args) throws IOException {
        MarshallerFactory factory = new ServerMarshallingFactoryImpl();
        // Only the type name in args[0] selects the marshaller here. An unregistered name gives
        // null, so the program stops with status 1 before reading any input.
        Marshaller marshaller = factory.getMarshaller(null, args[0]);
        if (marshaller == null) {
            System.err.println("No marshaller for type " + args[0]);
            System.exit(1);
        }
        EJValue json;
        try {
            json = ServerMarshallingSession.parse(new String(System.in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JsonProcessingException e) {
            System.err.println("Input is not JSON: " + e.getOriginalMessage());
            System.exit(1);
            // This line is never reached after exit. Without it, the compiler would not see json
            // as assigned on every path to its use below.
            return;
        }
        // Decoding and encoding each get a fresh session, so object ids are numbered anew. Input
        // carrying ^ObjectID 5 is printed with ^ObjectID 1, as the test checks.
        Object value = marshaller.demarshall(json, new ServerMarshallingSession(factory));
        System.out.println(marshaller.marshall(value, new ServerMarshallingSession(factory)));
    }
}
