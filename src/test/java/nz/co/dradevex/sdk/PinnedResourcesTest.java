/*
 * Checks that every resource number pinned in the main res/values/public.xml is also held as a
 * public constant by one of the listed id classes, and that Android's Resources resolves it to the
 * type and name the pin declares. The test first gathers every constant as a "name=number" pair.
 * It then parses the XML and tests each public element against that set and against the runtime
 * resource table.
 */
package nz.co.dradevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    /** The classes that hold resource numbers in the code. */
    static final String[] ID_CLASSES = {"AnimResources", "AttrResources", "BoolResources", "ColorResourceIds",
            "DimensionResourceIds", "DrawableResourceIds", "FlipResources", "IntegerResourceIds", "Layout",
            "MipmapResourceIds", "ResourceIds", "StringResourceIds", "nz.co.rallavo.R$drawable", "nz.co.rallavo.R$id", "nz.co.rallavo.R$integer",
            "nz.co.rallavo.R$layout", "nz.co.rallavo.R$raw", "nz.co.rallavo.R$string"};

    /** Each number that res/values/public.xml pins is one the code holds, and reaches the resource of its name. */
    @Test
    public void everyPinnedNumberIsTheCodesAndReachesTheResourceOfItsName() throws Exception {
        // Each key joins name and number, so a constant with the right name but another number
        // fails the lookup.
        Set<String> held = new HashSet<>();
        for (String name : ID_CLASSES) {
            // A bare name is a class in this package and a dotted name is used as given. getFields
            // yields public fields only, and getInt(null) needs each one to be a static field that
            // reads as an int.
            for (Field field : Class.forName(name.contains(".") ? name : "nz.co.dradevex.sdk." + name).getFields()) {
                held.add(field.getName() + "=" + field.getInt(null));
            }
        }
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        NodeList pins = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/values/public.xml")).getElementsByTagName("public");
        for (int i = 0; i < pins.getLength(); i++) {
            Element pin = (Element) pins.item(i);
            // Integer.decode takes both a 0x-prefixed hex id and a decimal id.
            int id = Integer.decode(pin.getAttribute("id"));
            // The pin's name is the failure message, so a failing pin names its resource.
            assertTrue(pin.getAttribute("name"), held.contains(pin.getAttribute("name") + "=" + id));
            // The pin's "type/name" is compared with the type and entry that the runtime resolves
            // for the same number.
            assertEquals(pin.getAttribute("type") + "/" + pin.getAttribute("name"),
                    resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        }
    }
}
