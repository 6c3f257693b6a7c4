/*
 * Checks the library's RSSI filters and small data structures. KalmanFilter and MovingAverage keep
 * separate state per key and smooth repeated readings, CircularFifo drops its oldest element when
 * full, and Tree places nodes under their parent's data and finds nodes by the data they hold now.
 */
package nz.co.rallavo.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import nz.co.rallavo.library.data.CircularFifo;
import nz.co.rallavo.library.data.Node;
import nz.co.rallavo.library.data.Tree;
import nz.co.rallavo.library.filtering.KalmanFilter;
import nz.co.rallavo.library.filtering.MovingAverage;

public class FilteringTest {

    @Test
    public void kalmanFilterMovesTheEstimateTowardsEachReading() {
        KalmanFilter filter = new KalmanFilter();
        filter.initialize();

        double first = filter.applyFilter("beacon-1", -70);
        // Two equal readings of -70 move the estimate from -63.64 to -66.67, closer to the reading
        // but not onto it.
        double second = filter.applyFilter("beacon-1", -70);

        assertEquals(-63.64, first, 0.01);
        assertEquals(-66.67, second, 0.01);
        // A new key starts from fresh state, so beacon-2's first reading gives the same -63.64 as
        // beacon-1's did.
        assertEquals(-63.64, filter.applyFilter("beacon-2", -70), 0.01);
    }

    @Test
    public void movingAverageGivesTheRawValueUntilItsWindowIsFullThenTheWindowsMean() {
        MovingAverage average = new MovingAverage();
        average.setWindow(3);
        average.initialize();

        // Until three readings are held each is returned as is; the third gives (-60 - 70 - 80) /
        // 3 = -70, and the fourth drops -60 for (-70 - 80 - 90) / 3 = -80.
        assertEquals(-60, average.applyFilter("beacon", -60), 0);
        assertEquals(-70, average.applyFilter("beacon", -70), 0);
        assertEquals(-70, average.applyFilter("beacon", -80), 0);
        assertEquals(-80, average.applyFilter("beacon", -90), 0);
    }

    @Test
    public void circularFifoDropsItsOldestElementWhenFull() {
        CircularFifo<Double> fifo = new CircularFifo<>(2);
        fifo.add(1.0);
        fifo.add(2.0);
        // The third add, past capacity 2, drops 1.0; the array comes back oldest first.
        fifo.add(3.0);

        assertEquals(2, fifo.size());
        assertArrayEquals(new Double[] {2.0, 3.0}, fifo.get(Double.class));
    }

    @Test
    public void treeAddsChildrenUnderTheNodeHoldingTheParentDataAndFindsANodeByItsNewData() {
        Tree<String> tree = new Tree<>();
        // A null parent makes "hall" the root.
        tree.addNode(null, "hall");
        tree.addNode("hall", "gallery");
        tree.addNode("gallery", "room");
        // No node holds "attic", so "loft" is not added anywhere.
        tree.addNode("attic", "loft");

        Node<String> room = tree.find("room");
        assertSame(tree.find("gallery"), room.getParents().get(0));
        assertNull(tree.find("loft"));

        room.setData("atrium");
        // find goes by the data a node holds now, so a renamed node is found by its new value.
        assertSame(room, tree.find("atrium"));
    }

    @Test
    public void treeKeepsBothNodesOfAPairAddedWhileEmptyAndFindsEqualData() {
        Tree<String> tree = new Tree<>();
        assertNull(tree.find("hall"));
        Node<String> hall = new Node<>("hall");
        // On an empty tree the first node becomes the root and the second becomes its child.
        tree.addNode(hall, new Node<>("gallery"));
        assertSame(hall, tree.getRoot());
        // A separate String equal to "gallery" still finds the node, so find compares by equality
        // and not identity.
        assertNotNull(tree.find(new String("gallery")));

        Tree<String> byData = new Tree<>();
        byData.addNode("hall", "gallery");
        assertEquals("hall", byData.getRoot().getData());
        assertEquals("gallery", byData.getRoot().getChildAt(0).getData());
    }
}
