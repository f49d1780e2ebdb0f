// Stand-in for a bundled recording library class; only the members the app calls.
package core;

import java.util.List;

public interface ResultMapper {
    List wrapList(List list);
}
