/*
 * Finds a key's index and filters a list by a string.
 */
package app.model2;

import java.util.List;

public interface Indexer {
    int findIndex(BaseParams key);
    List filter(List list, String str);
}
