// Stand-in for the host IDE: maps FQNs to files under src/ and back. Type folders pair with a name
// (Catalogs/Goods <-> Catalog.Goods, Forms/ItemForm <-> Form.ItemForm); the top object lives in
// <name>.mdo, the form model "...Form" in Form.form, its module "...Form.Module" in Module.bsl; any
// other segments are taken as they are, the file's one without extension.
package com._1c.g5.v8.dt.core.filesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.xtext.naming.QualifiedName;

public class QualifiedNameFilePathConverter
    implements IQualifiedNameFilePathConverter
{
    private static final String SRC = "src";

    private static final String FORM = "Form";

    private static final String MODULE = "Module";

    /** Nested object types that get a folder pair of their own (singular form). */
    private static final Set<String> NESTED_TYPES = Set.of(FORM, "Template", "Command");

    /** FQN of the object stored at the given resource URI, or null outside a src folder. */
    public static String fqnOf(URI resourceUri)
    {
        List<String> segments = new ArrayList<>();
        resourceUri.segmentsList().forEach(s -> segments.add(URI.decode(s)));
        int from = resourceUri.isPlatformResource() ? 2 : 0;
        int src = segments.subList(Math.min(from, segments.size()), segments.size()).indexOf(SRC);
        return src < 0 ? null : fqnOf(segments.subList(from + src + 1, segments.size()));
    }

    private static String fqnOf(List<String> segments)
    {
        int n = segments.size();
        if (n < 2)
            return null;
        List<String> fqn = new ArrayList<>(List.of(singular(segments.get(0)), segments.get(1)));
        int i = 2;
        while (i + 2 < n && NESTED_TYPES.contains(singular(segments.get(i))))
        {
            fqn.add(singular(segments.get(i)));
            fqn.add(segments.get(i + 1));
            i += 2;
        }
        for (; i < n; i++)
        {
            String segment = segments.get(i);
            int dot = segment.lastIndexOf('.');
            if (i == n - 1 && dot > 0)
            {
                // The top object's own file (Goods/Goods.mdo) adds nothing.
                if (i == 2 && segment.endsWith(".mdo"))
                    break;
                segment = segment.substring(0, dot);
            }
            fqn.add(segment);
        }
        return String.join(".", fqn);
    }

    @Override
    public IPath getFilePath(QualifiedName fqn, EClass eClass)
    {
        return new Path(filePath(fqn.getSegments()));
    }

    @Override
    public String getFilePath(String fqn)
    {
        return filePath(List.of(fqn.split("\\.")));
    }

    @Override
    public QualifiedName getFqn(IFile file)
    {
        List<String> segments = List.of(file.getProjectRelativePath().segments());
        String fqn = segments.isEmpty() || !SRC.equals(segments.get(0)) ? null
            : fqnOf(segments.subList(1, segments.size()));
        return fqn == null ? null : QualifiedName.create(fqn.split("\\."));
    }

    private static String filePath(List<String> fqn)
    {
        int n = fqn.size();
        StringBuilder path = new StringBuilder(SRC).append('/').append(plural(fqn.get(0))).append('/').append(fqn.get(1));
        int i = 2;
        while (i + 2 < n && NESTED_TYPES.contains(fqn.get(i)))
        {
            path.append('/').append(plural(fqn.get(i))).append('/').append(fqn.get(i + 1));
            i += 2;
        }
        List<String> rest = new ArrayList<>(fqn.subList(i, n));
        if (rest.isEmpty())
            return path.append('/').append(fqn.get(1)).append(".mdo").toString();
        String last = rest.remove(rest.size() - 1);
        // The form model's module sits next to the form file: Form.Module -> Module.bsl
        if (MODULE.equals(last) && !rest.isEmpty() && FORM.equals(rest.get(rest.size() - 1)))
            rest.remove(rest.size() - 1);
        rest.forEach(s -> path.append('/').append(s));
        path.append('/').append(last);
        if (MODULE.equals(last))
            path.append(".bsl");
        else if (FORM.equals(last))
            path.append(".form");
        return path.toString();
    }

    /** Catalogs -> Catalog, ChartsOfAccounts -> ChartOfAccounts, BusinessProcesses -> BusinessProcess. */
    private static String singular(String folder)
    {
        if (folder.startsWith("ChartsOf"))
            return "ChartOf" + folder.substring(8);
        if (folder.endsWith("sses"))
            return folder.substring(0, folder.length() - 2);
        return folder.endsWith("s") ? folder.substring(0, folder.length() - 1) : folder;
    }

    private static String plural(String type)
    {
        if (type.startsWith("ChartOf"))
            return "ChartsOf" + type.substring(7);
        return type + (type.endsWith("ss") ? "es" : "s");
    }
}
