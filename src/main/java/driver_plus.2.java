/*
 * Implements the Rhino NativeFunction hook getParamOrVarConst, which reports whether a parameter
 * or variable slot of a function is a const binding. The private _id selects the function being
 * asked about, and a nested switch then examines the slot index. Every branch, including each
 * fall-through path, returns false, so no slot of any id is ever reported constant and the method
 * has no side effects. The result depends only on _id and index, so marking a slot constant means
 * changing the return at the matching case label.
 */
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;

// Switch-based lookup that answers whether a given parameter or variable index is constant
// for the current function id.
public class driver_plus extends NativeFunction implements Script
{
    /**
     * Function id read by the lookup below; ids 1 through 32 each have their own case, and any
     * other value, such as 0, is handled by the second switch near the end.
     */
    private int _id;

    /**
     * Takes a slot index and returns false for every input, including 0 and negative indices,
     * which match no case label and reach a fallback return instead.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        // The case labels are not in numeric order, but together they cover every id from 1 to 32
        // exactly once, so reordering them changes nothing.
        switch (this._id)
        {
            // Ids with a bare return, such as 1, answer without looking at index at all.
            case 1:
                return false;
            case 2:
                // For id 2 only index 1 has a label; any other index drops out of this inner
                // switch to the return after it.
                switch (index)
                {
                    case 1:
                        return false;
                }
                // Fallback for id 2 when index is not 1, for example 0 or 5, giving the same false
                // as the labelled case.
                return false;
            case 3:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 8:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                }
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 9:
                return false;
            case 6:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                }
                return false;
            case 7:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 10:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 17:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                    case 4:
                        return false;
                    case 5:
                        return false;
                }
                return false;
            case 19:
                return false;
            case 22:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            // Id 13 lists the most indices, 1 through 6; _id 13 with index 6 ends at the last
            // label below, while index 7 reaches the return after the inner switch, and both give
            // false.
            case 13:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                    case 4:
                        return false;
                    case 5:
                        return false;
                    case 6:
                        return false;
                }
                return false;
            case 14:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                }
                return false;
            case 15:
                return false;
            case 16:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 24:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                    case 4:
                        return false;
                }
                return false;
            case 31:
                return false;
            case 18:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            case 21:
                return false;
            case 28:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            case 20:
                return false;
            case 32:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 30:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 25:
                return false;
            case 23:
                return false;
            case 26:
                return false;
            case 29:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 27:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
        }
        // Reached only when _id matched none of 1 to 32; this switch lists indices 1 through 15,
        // so _id 0 with index 3 returns at case 3, while index 20 falls through to the final
        // return.
        switch (index)
        {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                return false;
        }
        // Last resort for an unmatched id combined with an index outside 1 to 15; it ensures every
        // call path returns a value.
        return false;
    }
}
