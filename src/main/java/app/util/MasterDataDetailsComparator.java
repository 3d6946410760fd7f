/*
 * Orders MasterDataDetails ascending by flow step number through that value's own compareTo; a
 * null step number on the first argument throws.
 */
package app.util;

import com.al.obdroad.model.MasterDataDetails;

import java.util.Comparator;

public class MasterDataDetailsComparator implements Comparator<MasterDataDetails> {
    public int compareByName(MasterDataDetails s1, MasterDataDetails s2){
        return  (s1.getFlowStepNo().compareTo(s2.getFlowStepNo()));
    }
    @Override
    public int compare(MasterDataDetails s1, MasterDataDetails s2) {

        return compareByName(s1, s2);
    }
}
