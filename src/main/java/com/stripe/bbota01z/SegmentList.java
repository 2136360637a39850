/*
 * Keeps a list of address ranges, each a start and a length, and joins a range to the one before
 * it when the earlier range ends exactly where the later one starts. addSegment compares only
 * against the most recently added entry, so out-of-order input stays split until mergeSegments
 * sorts the list and folds touching neighbours together. getSpan reads just the first and last
 * entries, so it covers every range only when the list is in order.
 */
package com.stripe.bbota01z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SegmentList {
    private final List<Segment> segments = new ArrayList<>();

    /**
     * Example: after adding (100, 10), adding (110, 5) extends that last entry by 5 instead of
     * storing a second one.
     */
    public void addSegment(long address, long length) {
        if (this.segments.size() > 0) {
            Segment last = this.segments.get(this.segments.size() - 1);
            if (last.getStart() + last.getLength() == address) {
                last.extend(length);
                return;
            }
        }
        this.segments.add(new Segment(address, length));
    }

    public void mergeSegments() {
        // Sorting uses Segment's own ordering, and only neighbours in that order can be merged.
        Collections.sort(this.segments);
        Segment last = null;
        Iterator<Segment> it = this.segments.iterator();
        while (it.hasNext()) {
            Segment current = it.next();
            if (last == null || current.getStart() != last.getStart() + last.getLength()) {
                last = current;
                continue;
            }
            // Adjacent to the previous segment: fold it in.
            last.extend(current.getLength());
            it.remove();
        }
    }

    /**
     * An empty list yields a span with start 0 and length 0.
     */
    public Segment getSpan() {
        long spanLength;
        long spanStart = 0;
        if (!this.segments.isEmpty()) {
            spanStart = this.segments.get(0).getStart();
            Segment last = this.segments.get(this.segments.size() - 1);
            spanLength = (last.getStart() + last.getLength()) - spanStart;
        } else {
            spanLength = 0;
        }
        return new Segment(spanStart, spanLength);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Segment segment : this.segments) {
            builder.append(segment);
            builder.append("\r\n");
        }
        return builder.toString();
    }
}
