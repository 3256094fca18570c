/*
 * A repository with no members of its own; anything it offers comes from BaseRepository.
 */
package jp.co.draratia.prm.data.model.repository.thing;

import jp.co.draratia.prm.data.model.repository.BaseRepository;

public final class ListStickyNoteRepository extends BaseRepository{
    public ListStickyNoteRepository(){}
}
