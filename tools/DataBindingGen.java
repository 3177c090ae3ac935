/*
 * Build tool: writes the data binding classes that the Android Gradle plugin would generate, since no data binding
 * compiler is served. For each layout whose root carries android:tag="layout/<name>_0" it writes
 * com.quariza.master.databinding.<Name>Binding and <Name>BindingImpl in the shape of the given ones, skipping any class
 * the sources already hold, and android.databinding.DataBinderMapperImpl, which hands on to the app's mapper.
 * Usage: java tools/DataBindingGen.java <layout dir> <source dir> <output dir>
 */
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reads each layout once, checks its root tag to decide whether it is a binding layout, and walks
 * its element tree into a list of Field records that both generators read. The list keeps document
 * order, which fixes each view's slot number. The generated fields and constructor parameters use
 * the same list sorted by name, and the slot numbers tie the two orders together. Source text is
 * built by concatenation, and a class is written only when the source tree lacks it. The mapper
 * text is constant and is written on every run, even when no layout matched.
 */
public class DataBindingGen {
    static final String PKG = "com.quariza.master.databinding";
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * One view with an id below the root: id is the resource name after the slash, name its
     * camel-case field name, type its fully qualified class, and slot its index in the bindings
     * array, starting at 1 because index 0 holds the root.
     */
    record Field(String id, String name, String type, int slot) {
    }

    public static void main(String[] args) throws Exception {
        File layoutDir = new File(args[0]);
        Path src = Path.of(args[1]);
        Path out = Path.of(args[2]);
        Path pkgOut = out.resolve(PKG.replace('.', '/'));
        Files.createDirectories(pkgOut);
        // listFiles returns null when the path is not a readable directory; the loop then runs
        // over an empty array and only the mapper is written.
        File[] layouts = layoutDir.listFiles((d, n) -> n.endsWith(".xml"));
        for (File layout : layouts == null ? new File[0] : layouts) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness lets getAttributeNS and getLocalName resolve the android prefix;
            // without it the tag lookup would not match and getLocalName would give null.
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(layout).getDocumentElement();
            // For example, activity_main.xml gives name activity_main, which must match a root tag
            // of layout/activity_main_0, and the class is ActivityMainBinding.
            String name = layout.getName().replace(".xml", "");
            if (!("layout/" + name + "_0").equals(root.getAttributeNS(ANDROID, "tag"))) {
                continue;
            }
            List<Field> fields = new ArrayList<>();
            // The root goes in with isRoot true so its own id never becomes a field; the impl
            // binds it separately as mboundView0.
            collect(root, fields, true);
            String cls = camel(name, true) + "Binding";
            String pkgPath = PKG.replace('.', '/') + "/";
            // Existence is checked in the source tree but output goes to the output tree, so a
            // class the sources already hold is neither overwritten nor written a second time.
            if (!Files.exists(src.resolve(pkgPath + cls + ".java"))) {
                Files.writeString(pkgOut.resolve(cls + ".java"), binding(name, cls, fields));
            }
            if (!Files.exists(src.resolve(pkgPath + cls + "Impl.java"))) {
                Files.writeString(pkgOut.resolve(cls + "Impl.java"), impl(cls, type(root.getLocalName()), fields));
            }
        }
        Path mapper = out.resolve("android/databinding");
        Files.createDirectories(mapper);
        // Written unconditionally because the mapper depends on no layout.
        Files.writeString(mapper.resolve("DataBinderMapperImpl.java"), MAPPER);
    }

    /**
     * Pre-order, depth-first walk: a parent's id is recorded before its children's, and slot is
     * the list size plus one at the time of adding. For example, a root holding TextView
     * @+id/title and then Button @+id/ok_button yields title at slot 1 and okButton at slot 2. A
     * repeated id yields two records with the same name.
     */
    static void collect(Element element, List<Field> fields, boolean isRoot) {
        String id = element.getAttributeNS(ANDROID, "id");
        if (!isRoot && !id.isEmpty()) {
            // "@+id/ok_button" becomes "ok_button"; an id with no slash is kept whole, since
            // indexOf returns -1 and substring starts at 0.
            String plain = id.substring(id.indexOf('/') + 1);
            String tag = element.getLocalName();
            // An include element is typed as plain View, because mapping the tag itself would
            // produce android.widget.include.
            fields.add(new Field(plain, camel(plain, false), "include".equals(tag) ? "android.view.View" : type(tag), fields.size() + 1));
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                collect((Element) child, fields, false);
            }
        }
    }

    /**
     * A tag containing a dot is taken as an already qualified class name. View and WebView sit
     * outside android.widget, and every other bare tag is assumed to be there; TextView becomes
     * android.widget.TextView.
     */
    static String type(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "View":
                return "android.view.View";
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    /**
     * Underscores are dropped and the next character is upper-cased, so ok_button with upperFirst
     * false gives okButton, and activity_main with true gives ActivityMain. Consecutive
     * underscores act as one, and a leading underscore upper-cases the first letter even when
     * upperFirst is false.
     */
    static String camel(String s, boolean upperFirst) {
        StringBuilder b = new StringBuilder();
        boolean up = upperFirst;
        for (char c : s.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }

    /**
     * Sorts a copy so the document-order list used for the slot table stays untouched; the
     * ordering is case-sensitive natural String order.
     */
    static List<Field> sorted(List<Field> fields) {
        List<Field> list = new ArrayList<>(fields);
        list.sort(Comparator.comparing(Field::name));
        return list;
    }

    static String binding(String layout, String cls, List<Field> fields) {
        StringBuilder b = new StringBuilder("package " + PKG + ";\n\n"
                + "import android.databinding.DataBindingUtil;\n"
                + "import android.databinding.ViewDataBinding;\n"
                + "import android.support.annotation.NonNull;\n"
                + "import android.support.annotation.Nullable;\n"
                + "import android.view.LayoutInflater;\n"
                + "import android.view.View;\n"
                + "import android.view.ViewGroup;\n\n"
                + "import com.quariza.master.R;\n\n"
                + "public abstract class " + cls + " extends ViewDataBinding {\n");
        StringBuilder params = new StringBuilder();
        StringBuilder assigns = new StringBuilder();
        // Field declarations, constructor parameters and assignments come from the same sorted
        // pass, so the parameter order matches the super call impl emits, which also iterates the
        // sorted list.
        for (Field f : sorted(fields)) {
            b.append("  @NonNull\n  public final ").append(f.type).append(' ').append(f.name).append(";\n\n");
            params.append(",\n      ").append(f.type).append(' ').append(f.name);
            assigns.append("    this.").append(f.name).append(" = ").append(f.name).append(";\n");
        }
        // The layout's resource reference, shared by every inflate and bind overload below; each
        // overload without a component delegates to its deprecated twin using the default
        // component.
        String r = "R.layout." + layout;
        b.append("  protected ").append(cls).append("(Object _bindingComponent, View _root, int _localFieldCount")
                .append(params).append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n").append(assigns).append("  }\n\n")
                .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup root, boolean attachToRoot) {\n")
                .append("    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());\n  }\n\n")
                .append("  @NonNull\n  @Deprecated\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {\n")
                .append("    return (").append(cls).append(")ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(r).append(", root, attachToRoot, bindingComponent);\n  }\n\n")
                .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
                .append("    return inflate(inflater, DataBindingUtil.getDefaultComponent());\n  }\n\n")
                .append("  @NonNull\n  @Deprecated\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable Object bindingComponent) {\n")
                .append("    return (").append(cls).append(")ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(r).append(", null, false, bindingComponent);\n  }\n\n")
                .append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View view) {\n")
                .append("    return bind(view, DataBindingUtil.getDefaultComponent());\n  }\n\n")
                .append("  @Deprecated\n  public static ").append(cls).append(" bind(@NonNull View view, @Nullable Object bindingComponent) {\n")
                .append("    return (").append(cls).append(")bind(bindingComponent, view, ").append(r).append(");\n  }\n}\n");
        return b.toString();
    }

    /**
     * Builds the concrete subclass with no variables: setVariable, onFieldChange and
     * executeBindings do nothing beyond clearing dirty flags, so the class only locates views and
     * hands them to the abstract constructor.
     */
    static String impl(String cls, String rootType, List<Field> fields) {
        StringBuilder b = new StringBuilder("package " + PKG + ";\n\n"
                + "import android.databinding.ViewDataBinding;\n"
                + "import android.support.annotation.NonNull;\n"
                + "import android.support.annotation.Nullable;\n"
                + "import android.util.SparseIntArray;\n"
                + "import android.view.View;\n\n"
                + "import com.quariza.master.R;\n\n"
                + "public class " + cls + "Impl extends " + cls + "  {\n\n"
                + "    @Nullable\n    private static final ViewDataBinding.IncludedLayouts sIncludes = null;\n"
                + "    @Nullable\n    private static final SparseIntArray sViewsWithIds;\n"
                + "    static {\n        sViewsWithIds = new SparseIntArray();\n");
        // Maps each view id to its slot so mapBindings knows where to place that view in the
        // array; document order is used only because the slot values were assigned in it.
        for (Field f : fields) {
            b.append("        sViewsWithIds.put(R.id.").append(f.id).append(", ").append(f.slot).append(");\n");
        }
        b.append("    }\n    // views\n    @NonNull\n    private final ").append(rootType).append(" mboundView0;\n\n")
                .append("    public ").append(cls).append("Impl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {\n")
                .append("        this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(fields.size() + 1).append(", sIncludes, sViewsWithIds));\n    }\n")
                .append("    private ").append(cls).append("Impl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {\n")
                .append("        super(bindingComponent, root, 0\n");
        // Arguments follow name order but each indexes its own slot. With title at slot 1 and
        // okButton at slot 2, okButton sorts first and receives bindings[2], then title receives
        // bindings[1].
        for (Field f : sorted(fields)) {
            b.append("            , (").append(f.type).append(") bindings[").append(f.slot).append("]\n");
        }
        // The root cast uses the type derived from the root element's tag; its tag is cleared, the
        // binding is stored as the root tag, and invalidateAll sets the dirty flag and requests a
        // rebind.
        b.append("            );\n        this.mboundView0 = (").append(rootType).append(") bindings[0];\n")
                .append("        this.mboundView0.setTag(null);\n        setRootTag(root);\n        invalidateAll();\n    }\n\n")
                .append("    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n                mDirtyFlags = 0x1L;\n        }\n        requestRebind();\n    }\n\n")
                .append("    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n            if (mDirtyFlags != 0) {\n                return true;\n            }\n        }\n        return false;\n    }\n\n")
                .append("    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable) {\n        boolean variableSet = true;\n            return variableSet;\n    }\n\n")
                .append("    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n        return false;\n    }\n\n")
                .append("    @Override\n    protected void executeBindings() {\n        synchronized(this) {\n            mDirtyFlags = 0;\n        }\n    }\n")
                .append("    // dirty flag\n    private  long mDirtyFlags = 0xffffffffffffffffL;\n}\n");
        return b.toString();
    }

    /**
     * The generated constructor registers the app's mapper and then, recursively and depth-first,
     * each dependency it reports. getDataBinder returns the first non-null binding, and
     * getLayoutId returns the first non-zero id, with 0 meaning no mapper knew the tag.
     */
    static final String MAPPER = "package android.databinding;\n\n"
            + "import android.view.View;\n\n"
            + "import java.util.ArrayList;\n"
            + "import java.util.List;\n\n"
            + "/** Generated by tools/DataBindingGen.java: the app's mapper and its dependencies, asked in turn. */\n"
            + "public class DataBinderMapperImpl extends DataBinderMapper {\n"
            + "    private final List<DataBinderMapper> mMappers = new ArrayList<>();\n\n"
            + "    public DataBinderMapperImpl() {\n        add(new com.quariza.master.DataBinderMapperImpl());\n    }\n\n"
            + "    private void add(DataBinderMapper mapper) {\n        mMappers.add(mapper);\n"
            + "        for (DataBinderMapper dependency : mapper.collectDependencies()) {\n            add(dependency);\n        }\n    }\n\n"
            + "    @Override\n    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {\n"
            + "        for (DataBinderMapper mapper : mMappers) {\n            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);\n"
            + "            if (binding != null) {\n                return binding;\n            }\n        }\n        return null;\n    }\n\n"
            + "    @Override\n    public int getLayoutId(String tag) {\n        for (DataBinderMapper mapper : mMappers) {\n"
            + "            int layoutId = mapper.getLayoutId(tag);\n            if (layoutId != 0) {\n                return layoutId;\n            }\n        }\n        return 0;\n    }\n}\n";
}
