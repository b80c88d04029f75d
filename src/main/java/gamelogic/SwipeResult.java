/*
 * Both lists are filled by Board.slide; canMove checks only whether merges, the list of slid
 * tiles, is empty.
 */
package gamelogic;

import java.util.ArrayList;
import java.util.List;

/** What a swipe did: the tiles that slid and the cells where two tiles merged. */
public class SwipeResult {
    public List<TileMerge> merges = new ArrayList<>();
    public List<Position> moves = new ArrayList<>();
}
