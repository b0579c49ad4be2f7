// Stand-in for the host IDE: builds and takes apart model store URIs of the form
// bm://<project>/<top object FQN>#<containment path>, e.g. "#/items:Group1/commands:Close" ("#/" = top).
package com._1c.g5.v8.bm.core;

import org.eclipse.emf.common.util.URI;

public final class BmUriUtil
{
    private static final String TOP_FRAGMENT = "/";

    private BmUriUtil()
    {
    }

    public static URI createTopBmObjectUri(String projectName, String fqn)
    {
        return URI.createHierarchicalURI("bm", projectName, null,
            new String[] { URI.encodeSegment(fqn, false) }, null, TOP_FRAGMENT);
    }

    public static String extractTopObjectFqn(URI uri)
    {
        return uri.segmentCount() == 0 ? null : URI.decode(uri.segment(0));
    }

    /** The fragment with its item ids still encoded, e.g. "/items:Group1/commands:Close". */
    public static String extractContainmentPath(URI uri)
    {
        return uri.fragment();
    }

    public static String decodeCollectionItemId(String id)
    {
        return URI.decode(id);
    }

    public static boolean isTopObjectFragment(String fragment)
    {
        return TOP_FRAGMENT.equals(fragment);
    }
}
