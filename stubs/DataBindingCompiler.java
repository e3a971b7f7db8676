/*
 * Stand-in for the data binding compiler, which the registry does not serve. prepare-android.sh
 * runs it as a single-file program before compiling:
 *   java stubs/DataBindingCompiler.java <layout dir> <app package> <output dir>
 * For each layout it writes <app package>.databinding.<LayoutName>Binding: a public field per view
 * with an android:id, camelCased and typed by its tag (an <include> gets the included layout's
 * binding), and the static bind(View) and inflate(LayoutInflater, ViewGroup, boolean).
 */
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataBindingCompiler {

    public static void main(String[] args) throws Exception {
        File layoutDir = new File(args[0]);
        String appPackage = args[1];
        File outDir = new File(args[2], (appPackage + ".databinding").replace('.', '/'));
        outDir.mkdirs();
        // Here every .xml file in the folder gets a ViewDataBinding subclass, whereas the data
        // binding compiler makes one only for layouts whose root is a <layout> tag.
        for (File layout : layoutDir.listFiles((dir, name) -> name.endsWith(".xml"))) {
            String layoutName = layout.getName().replace(".xml", "");
            String className = bindingName(layoutName);
            Files.writeString(new File(outDir, className + ".java").toPath(),
                    bindingSource(layout, layoutName, className, appPackage));
        }
    }

    private static String bindingSource(File layout, String layoutName, String className,
            String appPackage) throws Exception {
        NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout)
                .getElementsByTagName("*");
        List<String> fields = new ArrayList<>();
        List<String> assignments = new ArrayList<>();
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            String id = element.getAttribute("android:id");
            if (!id.startsWith("@+id/") && !id.startsWith("@id/")) {
                continue;
            }
            id = id.substring(id.indexOf('/') + 1);
            String field = camelCase(id);
            String lookup = "root.findViewById(R.id." + id + ")";
            String type;
            if (element.getTagName().equals("include")) {
                String included = element.getAttribute("layout");
                type = bindingName(included.substring(included.indexOf('/') + 1));
                lookup = type + ".bind(" + lookup + ")";
            } else {
                type = viewType(element.getTagName());
            }
            fields.add("    public final " + type + " " + field + ";\n");
            assignments.add("        " + field + " = " + lookup + ";\n");
        }
        // The class written here has only bind(View) and the three-argument inflate, while classes
        // from the data binding compiler also have inflate(LayoutInflater).
        return "// Made by stubs/DataBindingCompiler.java from " + layout.getName() + ".\n"
                + "package " + appPackage + ".databinding;\n\n"
                + "import android.view.LayoutInflater;\n"
                + "import android.view.View;\n"
                + "import android.view.ViewGroup;\n"
                + "import androidx.databinding.ViewDataBinding;\n"
                + "import " + appPackage + ".R;\n\n"
                + "public class " + className + " extends ViewDataBinding {\n"
                + String.join("", fields) + "\n"
                + "    private " + className + "(View root) {\n"
                + "        super(root);\n"
                + String.join("", assignments)
                + "    }\n\n"
                + "    public static " + className + " bind(View root) {\n"
                + "        return new " + className + "(root);\n"
                + "    }\n\n"
                + "    public static " + className + " inflate(LayoutInflater inflater, "
                + "ViewGroup parent, boolean attachToParent) {\n"
                + "        View root = inflater.inflate(R.layout." + layoutName + ", parent, false);\n"
                + "        if (attachToParent) {\n"
                + "            parent.addView(root);\n"
                + "        }\n"
                + "        return bind(root);\n"
                + "    }\n"
                + "}\n";
    }

    /** A tag without a package is a framework view: android.view for View, android.widget else. */
    private static String viewType(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        return (tag.equals("View") || tag.equals("ViewGroup") || tag.equals("ViewStub")
                ? "android.view." : "android.widget.") + tag;
    }

    private static String bindingName(String layoutName) {
        String name = camelCase(layoutName);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Binding";
    }

    private static String camelCase(String snake) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
