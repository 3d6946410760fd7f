/*
 * Holds fixed tables of resource ids as public static int arrays, attrs1 to attrs128, together
 * with int fields that name positions within some of those arrays. The static initializer fills
 * every field once, when the JVM first initializes the class, so a read made from outside the
 * class sees the filled values. Each attrsNIndexK field is set to exactly K, the position of one
 * entry in attrsN: attrs11Index3 is 3, so attrs11[attrs11Index3] reads 2130968915. The class is
 * abstract and has no instance members, so it is used only through its static fields. None of the
 * fields is final, so each is read at run time and none is a constant expression.
 */
package resources;

// Attribute resource id sets, each followed by the positions of single attributes within it.
public abstract class ResourceIds
{
    /**
     * Assigned a 29-entry array in the static block, each entry above two billion and rising from
     * first to last. No index field names a position in it, so code that reads one entry by
     * position needs a literal offset below 29.
     */
    public static int[] attrs1;
    
    /**
     * Holds one id, 16842931, the same value that opens attrs40 and attrs62; the three are
     * distinct array objects, so writing an element of one never changes the others.
     */
    public static int[] attrs2;
    
    /**
     * Holds one id, 16843071. The same value also sits in attrs25, attrs35, attrs36, attrs38 and
     * attrs121, at positions 0, 11, 16, 11 and 3 respectively, so its offset has to be found
     * separately for each array.
     */
    public static int[] attrs3;
    
    /**
     * Set to a zero-length array, not null: its length reads 0 and a loop over it runs no times,
     * but any index, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int[] attrs4;
    
    /**
     * Six ids; all but 2130968780 also occur in attrs1 in the same relative order, yet at other
     * positions: 2130969025 is attrs5[3] but attrs1[13].
     */
    public static int[] attrs5;
    
    public static int[] attrs6;
    
    /**
     * Eight ids; the one value below two billion, 16842994, comes first and the other seven ascend
     * after it. attrs114 and attrs128 also contain 16842994, each as its second entry.
     */
    public static int[] attrs7;
    
    /**
     * Holds the same six values in the same order as attrs109, but as a separate array object:
     * writing attrs8[0] leaves attrs109 unchanged, and attrs8 == attrs109 is false.
     */
    public static int[] attrs8;
    
    /**
     * Two ids; the second, 16843161, also opens attrs10 and is the only entry of attrs110, so
     * three separate arrays hold that one value.
     */
    public static int[] attrs9;
    
    public static int[] attrs10;
    
    /**
     * Eight entries, three below two billion followed by five above. attrs11Index0 to
     * attrs11Index7 cover every slot, so attrs11[attrs11Index7] is its last entry, 2130969540.
     */
    public static int[] attrs11;
    
    public static int[] attrs12;
    
    /**
     * Two consecutive ids, 2130969175 and 2130969176, both named by attrs13Index0 and
     * attrs13Index1.
     */
    public static int[] attrs13;
    
    public static int[] attrs14;
    
    public static int[] attrs15;
    
    public static int[] attrs16;
    
    /**
     * Twenty-two entries. Its first, 16842804, also opens attrs16, attrs26, attrs77, attrs119 and
     * attrs121, and its positions 16, 17, 20 and 21 hold the same four values that end attrs116.
     */
    public static int[] attrs17;
    
    /**
     * More than a hundred entries, far more than any other array among attrs1 to attrs20; two
     * values below two billion lead and the rest ascend. No index field names any of its
     * positions.
     */
    public static int[] attrs18;
    
    /**
     * Seven entries matched one-to-one by attrs19Index0 to attrs19Index6; attrs19[attrs19Index6],
     * the last, is 2130969766.
     */
    public static int[] attrs19;
    
    public static int[] attrs20;
    
    /**
     * Eleven ids whose last three, 2130969357, 2130969359 and 2130969360, make up the whole of
     * attrs54 in the same order.
     */
    public static int[] attrs21;
    
    public static int[] attrs22;
    
    /**
     * Thirteen entries, positions 0 to 12. attrs23Index0 to attrs23Index11 name positions 0 to 11;
     * position 12, holding 2130969487, has no index field.
     */
    public static int[] attrs23;
    
    public static int[] attrs24;
    
    /**
     * Thirteen ids, the first two below two billion. It shares 2130968827, 2130968828, 2130968830,
     * 2130968831 and 2130968833 with attrs103, but attrs103 also holds 2130968829 and 2130968832
     * among them, so the two arrays' positions for these values do not line up.
     */
    public static int[] attrs25;
    
    /**
     * Forty-two entries, so valid positions run from 0 to 41. Index fields exist for every
     * position except 2 and 38; position 2 holds 16842904 and position 38 holds 2130969487.
     */
    public static int[] attrs26;
    
    /**
     * Seven entries, every one named by attrs27Index0 to attrs27Index6. attrs69 shares the values
     * 2130969480 and 2130969508, which sit at its positions 1 and 2 but at positions 4 and 6 here.
     */
    public static int[] attrs27;
    
    public static int[] attrs28;
    
    /**
     * Two entries, both named by attrs29Index0 and attrs29Index1.
     */
    public static int[] attrs29;
    
    /**
     * Three entries, all named; the middle one, 2130969240, is also the sole entry of attrs95.
     */
    public static int[] attrs30;
    
    public static int[] attrs31;
    
    public static int[] attrs32;
    
    public static int[] attrs33;
    
    public static int[] attrs34;
    
    public static int[] attrs35;
    
    public static int[] attrs36;
    
    public static int[] attrs37;
    
    public static int[] attrs38;
    
    public static int[] attrs39;
    
    public static int[] attrs40;
    
    public static int[] attrs41;
    
    public static int[] attrs42;
    
    public static int[] attrs43;
    
    /**
     * Two ids; the first, 2130968661, is also the only entry of attrs46, so attrs44[attrs44Index0]
     * and attrs46[attrs46Index0] read the same value.
     */
    public static int[] attrs44;
    
    /**
     * Twenty-six entries, positions 0 to 25. Named positions are 0 to 7, 17 to 21, 24 and 25;
     * positions 8 to 16, 22 and 23 have no field.
     */
    public static int[] attrs45;
    
    /**
     * One entry, 2130968661, reached through attrs46Index0, which is 0.
     */
    public static int[] attrs46;
    
    /**
     * Two entries, both named by attrs47Index0 and attrs47Index1.
     */
    public static int[] attrs47;
    
    public static int[] attrs48;
    
    public static int[] attrs49;
    
    /**
     * Three entries, all named by attrs50Index0 to attrs50Index2.
     */
    public static int[] attrs50;
    
    public static int[] attrs51;
    
    public static int[] attrs52;
    
    public static int[] attrs53;
    
    public static int[] attrs54;
    
    /**
     * Nineteen ids; its positions 1 to 11 hold the same run of values as positions 0 to 10 of
     * attrs122.
     */
    public static int[] attrs55;
    
    /**
     * Twenty-one ids. The first sixteen match those of attrs58 position for position; the last
     * five differ by one, 2130969776 to 2130969780 here against 2130969775 to 2130969779 in
     * attrs58.
     */
    public static int[] attrs56;
    
    public static int[] attrs57;
    
    public static int[] attrs58;
    
    public static int[] attrs59;
    
    public static int[] attrs60;
    
    public static int[] attrs61;
    
    public static int[] attrs62;
    
    public static int[] attrs63;
    
    public static int[] attrs64;
    
    public static int[] attrs65;
    
    public static int[] attrs66;
    
    /**
     * One entry, 16843296, named by attrs67Index0; attrs101 holds the same value as its third
     * entry.
     */
    public static int[] attrs67;
    
    /**
     * Twenty-one entries, positions 0 to 20. Fields name positions 0 to 16, 19 and 20, leaving 17
     * and 18, which hold 2130969484 and 2130969487, without a name.
     */
    public static int[] attrs68;
    
    /**
     * Three entries, all named by attrs69Index0 to attrs69Index2.
     */
    public static int[] attrs69;
    
    /**
     * Ten entries, positions 0 to 9. Fields name 1 to 4 and 6 to 9, so position 0 (16843277) and
     * position 5 (2130969339) have no name.
     */
    public static int[] attrs70;
    
    /**
     * Ten entries, all named. Its positions 0 to 3, 16843191 to 16843194, equal positions 1 to 4
     * of attrs68.
     */
    public static int[] attrs71;
    
    public static int[] attrs72;
    
    /**
     * attrs73 and attrs74 hold the same two values in the same order, as two separate arrays, each
     * with its own Index0 and Index1 fields set to 0 and 1.
     */
    public static int[] attrs73;
    
    public static int[] attrs74;
    
    /**
     * Holds exactly the pair 2130969484, 2130969487. The same pair sits without index fields at
     * positions 17 and 18 of attrs68, 22 and 23 of attrs45 and 53 and 54 of attrs118.
     */
    public static int[] attrs75;
    
    /**
     * attrs76 and attrs77 share their last two values, 16844159 and 2130969181, and differ only in
     * their first: 16843958 here, 16842804 in attrs77.
     */
    public static int[] attrs76;
    
    public static int[] attrs77;
    
    public static int[] attrs78;
    
    /**
     * One entry, named by attrs79Index0.
     */
    public static int[] attrs79;
    
    public static int[] attrs80;
    
    public static int[] attrs81;
    
    public static int[] attrs82;
    
    public static int[] attrs83;
    
    public static int[] attrs84;
    
    public static int[] attrs85;
    
    public static int[] attrs86;
    
    public static int[] attrs87;
    
    public static int[] attrs88;
    
    public static int[] attrs89;
    
    public static int[] attrs90;
    
    public static int[] attrs91;
    
    public static int[] attrs92;
    
    public static int[] attrs93;
    
    public static int[] attrs94;
    
    /**
     * One entry, 2130969240, named by attrs95Index0; the same value is attrs30[attrs30Index1].
     */
    public static int[] attrs95;
    
    public static int[] attrs96;
    
    public static int[] attrs97;
    
    public static int[] attrs98;
    
    public static int[] attrs99;
    
    /**
     * One entry, 2130968668, named by attrs100Index0.
     */
    public static int[] attrs100;
    
    /**
     * Seventeen ids and no index fields; its third entry equals the only entry of attrs67.
     */
    public static int[] attrs101;
    
    /**
     * Ten entries, all named by attrs102Index0 to attrs102Index9. The value 2130968843, which its
     * run of ids steps over, is instead attrs68[attrs68Index8].
     */
    public static int[] attrs102;
    
    public static int[] attrs103;
    
    public static int[] attrs104;
    
    public static int[] attrs105;
    
    /**
     * Eight entries, all named; attrs106[attrs106Index7] is 2130969246.
     */
    public static int[] attrs106;
    
    public static int[] attrs107;
    
    public static int[] attrs108;
    
    /**
     * Matches attrs8 value for value but is its own array, so the two can be changed apart from
     * each other.
     */
    public static int[] attrs109;
    
    public static int[] attrs110;
    
    public static int[] attrs111;
    
    public static int[] attrs112;
    
    /**
     * One id, 2130969763, which is also the second entry of both attrs73 and attrs74.
     */
    public static int[] attrs113;
    
    public static int[] attrs114;
    
    /**
     * Twenty-six entries, every one named by attrs115Index0 to attrs115Index25.
     */
    public static int[] attrs115;
    
    /**
     * Sixteen entries, positions 0 to 15. Fields name 0 to 10, 12 and 14, leaving 11, 13 and 15
     * unnamed.
     */
    public static int[] attrs116;
    
    /**
     * One entry, named by attrs117Index0.
     */
    public static int[] attrs117;
    
    /**
     * Sixty-three entries, positions 0 to 62. Fields name 0 to 52 and 55 to 62, so positions 53
     * and 54 have no field.
     */
    public static int[] attrs118;
    
    /**
     * Three entries, all named; attrs119[attrs119Index2] is 2130968928.
     */
    public static int[] attrs119;
    
    public static int[] attrs120;
    
    /**
     * Seven ids; only the last, 2130968652, is above two billion.
     */
    public static int[] attrs121;
    
    /**
     * Twelve ids; all but the last, 2130969750, also appear as one unbroken run inside attrs55.
     */
    public static int[] attrs122;
    
    public static int[] attrs123;
    
    /**
     * Five ids; the first, 2130968818, is also the second entry of attrs108.
     */
    public static int[] attrs124;
    
    public static int[] attrs125;
    
    /**
     * Three ids, the same values that sit at positions 0, 6 and 7 of attrs68.
     */
    public static int[] attrs126;
    
    /**
     * One id, 16842948, the value that opens attrs35, attrs36, attrs38, attrs60 and attrs98.
     */
    public static int[] attrs127;
    
    /**
     * The last array field; no index field refers to any array numbered above 119.
     */
    public static int[] attrs128;
    
    /**
     * attrs11Index0 to attrs11Index7 hold 0 to 7. With attrs11 having eight entries, 7 is its last
     * valid position, and attrs11[attrs11Index0] reads 16842964.
     */
    public static int attrs11Index0;
    
    public static int attrs11Index1;
    
    public static int attrs11Index2;
    
    public static int attrs11Index3;
    
    public static int attrs11Index4;
    
    public static int attrs11Index5;
    
    public static int attrs11Index6;
    
    public static int attrs11Index7;
    
    /**
     * Both positions of the two-entry attrs13.
     */
    public static int attrs13Index0;
    
    public static int attrs13Index1;
    
    /**
     * attrs19Index0 to attrs19Index6 cover all seven positions of attrs19; attrs19[attrs19Index2]
     * reads 2130968656.
     */
    public static int attrs19Index0;
    
    public static int attrs19Index1;
    
    public static int attrs19Index2;
    
    public static int attrs19Index3;
    
    public static int attrs19Index4;
    
    public static int attrs19Index5;
    
    public static int attrs19Index6;
    
    /**
     * Positions 0 to 11 of the thirteen-entry attrs23: attrs23[attrs23Index0] is 16843840 and
     * attrs23[attrs23Index10] is 2130969007.
     */
    public static int attrs23Index0;
    
    public static int attrs23Index1;
    
    public static int attrs23Index2;
    
    public static int attrs23Index3;
    
    public static int attrs23Index4;
    
    public static int attrs23Index5;
    
    public static int attrs23Index6;
    
    public static int attrs23Index7;
    
    public static int attrs23Index8;
    
    public static int attrs23Index9;
    
    public static int attrs23Index10;
    
    /**
     * The highest named position of attrs23; position 12, one past it, is still inside the array.
     */
    public static int attrs23Index11;
    
    /**
     * The attrs26 fields run 0, 1, then 3 upward; attrs26[attrs26Index1] is 16842901 and
     * attrs26[attrs26Index3] is 16842923, with 16842904 between them unnamed.
     */
    public static int attrs26Index0;
    
    public static int attrs26Index1;
    
    public static int attrs26Index3;
    
    public static int attrs26Index4;
    
    public static int attrs26Index5;
    
    public static int attrs26Index6;
    
    public static int attrs26Index7;
    
    public static int attrs26Index8;
    
    public static int attrs26Index9;
    
    public static int attrs26Index10;
    
    public static int attrs26Index11;
    
    public static int attrs26Index12;
    
    public static int attrs26Index13;
    
    public static int attrs26Index14;
    
    public static int attrs26Index15;
    
    public static int attrs26Index16;
    
    public static int attrs26Index17;
    
    public static int attrs26Index18;
    
    public static int attrs26Index19;
    
    public static int attrs26Index20;
    
    public static int attrs26Index21;
    
    public static int attrs26Index22;
    
    public static int attrs26Index23;
    
    public static int attrs26Index24;
    
    public static int attrs26Index25;
    
    public static int attrs26Index26;
    
    public static int attrs26Index27;
    
    public static int attrs26Index28;
    
    public static int attrs26Index29;
    
    public static int attrs26Index30;
    
    public static int attrs26Index31;
    
    public static int attrs26Index32;
    
    public static int attrs26Index33;
    
    public static int attrs26Index34;
    
    public static int attrs26Index35;
    
    public static int attrs26Index36;
    
    /**
     * attrs26[attrs26Index37] reads 2130969484; its neighbour at position 38, 2130969487, has no
     * field.
     */
    public static int attrs26Index37;
    
    /**
     * Resumes after position 38; attrs26[attrs26Index39] is 2130969495, and attrs26Index41 names
     * the last entry, 2130969689.
     */
    public static int attrs26Index39;
    
    public static int attrs26Index40;
    
    public static int attrs26Index41;
    
    /**
     * All seven positions of attrs27; attrs27[attrs27Index4] is 2130969480.
     */
    public static int attrs27Index0;
    
    public static int attrs27Index1;
    
    public static int attrs27Index2;
    
    public static int attrs27Index3;
    
    public static int attrs27Index4;
    
    public static int attrs27Index5;
    
    public static int attrs27Index6;
    
    /**
     * Cover both entries of attrs29, 2130968769 and 2130968772.
     */
    public static int attrs29Index0;
    
    public static int attrs29Index1;
    
    /**
     * Cover all three entries of attrs30.
     */
    public static int attrs30Index0;
    
    public static int attrs30Index1;
    
    public static int attrs30Index2;
    
    /**
     * Name both positions of attrs44.
     */
    public static int attrs44Index0;
    
    public static int attrs44Index1;
    
    /**
     * attrs45Index0 to attrs45Index7 name the first eight positions; attrs45[attrs45Index4] is
     * 2130968915.
     */
    public static int attrs45Index0;
    
    public static int attrs45Index1;
    
    public static int attrs45Index2;
    
    public static int attrs45Index3;
    
    public static int attrs45Index4;
    
    public static int attrs45Index5;
    
    public static int attrs45Index6;
    
    public static int attrs45Index7;
    
    /**
     * The named positions jump from 7 to 17; attrs45[attrs45Index17] is 2130969031, and the nine
     * ids at positions 8 to 16, 2130968956 to 2130968964, have no field.
     */
    public static int attrs45Index17;
    
    public static int attrs45Index18;
    
    public static int attrs45Index19;
    
    public static int attrs45Index20;
    
    public static int attrs45Index21;
    
    /**
     * After 21 the next named position is 24, passing over 2130969484 and 2130969487;
     * attrs45[attrs45Index24] is 2130969495, and attrs45Index25 reaches the final entry,
     * 2130969762.
     */
    public static int attrs45Index24;
    
    public static int attrs45Index25;
    
    /**
     * The only position of the one-entry attrs46.
     */
    public static int attrs46Index0;
    
    /**
     * Both positions of attrs47.
     */
    public static int attrs47Index0;
    
    public static int attrs47Index1;
    
    /**
     * All three positions of attrs50: 16843017, 16843264 and 2130969003.
     */
    public static int attrs50Index0;
    
    public static int attrs50Index1;
    
    public static int attrs50Index2;
    
    /**
     * The only position of attrs67.
     */
    public static int attrs67Index0;
    
    /**
     * attrs68Index0 to attrs68Index16 run unbroken; attrs68[attrs68Index16] is 2130969454.
     */
    public static int attrs68Index0;
    
    public static int attrs68Index1;
    
    public static int attrs68Index2;
    
    public static int attrs68Index3;
    
    public static int attrs68Index4;
    
    public static int attrs68Index5;
    
    public static int attrs68Index6;
    
    public static int attrs68Index7;
    
    public static int attrs68Index8;
    
    public static int attrs68Index9;
    
    public static int attrs68Index10;
    
    public static int attrs68Index11;
    
    public static int attrs68Index12;
    
    public static int attrs68Index13;
    
    public static int attrs68Index14;
    
    public static int attrs68Index15;
    
    public static int attrs68Index16;
    
    /**
     * Named positions pick up at 19 after 17 and 18; attrs68[attrs68Index19] is 2130969542, and
     * attrs68[attrs68Index20], the last entry, is 2130969543.
     */
    public static int attrs68Index19;
    
    public static int attrs68Index20;
    
    /**
     * All three positions of attrs69.
     */
    public static int attrs69Index0;
    
    public static int attrs69Index1;
    
    public static int attrs69Index2;
    
    /**
     * The attrs70 fields start at 1, not 0; attrs70[attrs70Index1] is 2130968869.
     */
    public static int attrs70Index1;
    
    public static int attrs70Index2;
    
    public static int attrs70Index3;
    
    public static int attrs70Index4;
    
    /**
     * Jumps from 4 to 6; attrs70[attrs70Index6] is 2130969415, and attrs70Index9 names the last
     * entry, 2130969806.
     */
    public static int attrs70Index6;
    
    public static int attrs70Index7;
    
    public static int attrs70Index8;
    
    public static int attrs70Index9;
    
    /**
     * All ten positions of attrs71; attrs71[attrs71Index4] is 2130969075, its first entry above
     * two billion.
     */
    public static int attrs71Index0;
    
    public static int attrs71Index1;
    
    public static int attrs71Index2;
    
    public static int attrs71Index3;
    
    public static int attrs71Index4;
    
    public static int attrs71Index5;
    
    public static int attrs71Index6;
    
    public static int attrs71Index7;
    
    public static int attrs71Index8;
    
    public static int attrs71Index9;
    
    /**
     * Both positions of attrs73. Because attrs74 holds the same values, attrs73Index0 and
     * attrs73Index1 would read the same entries from attrs74 as its own fields do.
     */
    public static int attrs73Index0;
    
    public static int attrs73Index1;
    
    public static int attrs74Index0;
    
    public static int attrs74Index1;
    
    /**
     * Both positions of attrs75.
     */
    public static int attrs75Index0;
    
    public static int attrs75Index1;
    
    /**
     * All three positions of attrs76.
     */
    public static int attrs76Index0;
    
    public static int attrs76Index1;
    
    public static int attrs76Index2;
    
    /**
     * All three positions of attrs77; attrs77[attrs77Index0] is 16842804, where attrs76 has
     * 16843958.
     */
    public static int attrs77Index0;
    
    public static int attrs77Index1;
    
    public static int attrs77Index2;
    
    /**
     * Position 0 of the one-entry attrs79; attrs95Index0 and attrs100Index0 below do the same for
     * their own one-entry arrays.
     */
    public static int attrs79Index0;
    
    public static int attrs95Index0;
    
    public static int attrs100Index0;
    
    /**
     * All ten positions of attrs102; attrs102[attrs102Index5] is 2130968844, six above
     * attrs102[attrs102Index0].
     */
    public static int attrs102Index0;
    
    public static int attrs102Index1;
    
    public static int attrs102Index2;
    
    public static int attrs102Index3;
    
    public static int attrs102Index4;
    
    public static int attrs102Index5;
    
    public static int attrs102Index6;
    
    public static int attrs102Index7;
    
    public static int attrs102Index8;
    
    public static int attrs102Index9;
    
    /**
     * All eight positions of attrs106; attrs106[attrs106Index0] is 16843039.
     */
    public static int attrs106Index0;
    
    public static int attrs106Index1;
    
    public static int attrs106Index2;
    
    public static int attrs106Index3;
    
    public static int attrs106Index4;
    
    public static int attrs106Index5;
    
    public static int attrs106Index6;
    
    public static int attrs106Index7;
    
    /**
     * attrs115Index0 to attrs115Index25 cover all 26 positions of attrs115 without a gap.
     */
    public static int attrs115Index0;
    
    public static int attrs115Index1;
    
    public static int attrs115Index2;
    
    public static int attrs115Index3;
    
    public static int attrs115Index4;
    
    public static int attrs115Index5;
    
    public static int attrs115Index6;
    
    public static int attrs115Index7;
    
    public static int attrs115Index8;
    
    public static int attrs115Index9;
    
    public static int attrs115Index10;
    
    public static int attrs115Index11;
    
    public static int attrs115Index12;
    
    public static int attrs115Index13;
    
    public static int attrs115Index14;
    
    public static int attrs115Index15;
    
    public static int attrs115Index16;
    
    public static int attrs115Index17;
    
    public static int attrs115Index18;
    
    public static int attrs115Index19;
    
    public static int attrs115Index20;
    
    public static int attrs115Index21;
    
    public static int attrs115Index22;
    
    /**
     * attrs115[attrs115Index23] is 2130969642, 24 above attrs115[attrs115Index0] rather than 23.
     */
    public static int attrs115Index23;
    
    public static int attrs115Index24;
    
    public static int attrs115Index25;
    
    /**
     * attrs116Index0 to attrs116Index10 run unbroken; attrs116[attrs116Index10] is 16843692.
     */
    public static int attrs116Index0;
    
    public static int attrs116Index1;
    
    public static int attrs116Index2;
    
    public static int attrs116Index3;
    
    public static int attrs116Index4;
    
    public static int attrs116Index5;
    
    public static int attrs116Index6;
    
    public static int attrs116Index7;
    
    public static int attrs116Index8;
    
    public static int attrs116Index9;
    
    public static int attrs116Index10;
    
    /**
     * After 10 only even positions get fields: attrs116[attrs116Index12] is 2130968992 and
     * attrs116[attrs116Index14] is 2130969649, while 11 (16844165), 13 (2130969001) and 15
     * (2130969683, the last entry) have none.
     */
    public static int attrs116Index12;
    
    public static int attrs116Index14;
    
    public static int attrs117Index0;
    
    /**
     * attrs118Index0 to attrs118Index52 run unbroken; attrs118[attrs118Index3] is 2130968681, its
     * first entry above two billion.
     */
    public static int attrs118Index0;
    
    public static int attrs118Index1;
    
    public static int attrs118Index2;
    
    public static int attrs118Index3;
    
    public static int attrs118Index4;
    
    public static int attrs118Index5;
    
    public static int attrs118Index6;
    
    public static int attrs118Index7;
    
    public static int attrs118Index8;
    
    public static int attrs118Index9;
    
    public static int attrs118Index10;
    
    public static int attrs118Index11;
    
    public static int attrs118Index12;
    
    public static int attrs118Index13;
    
    public static int attrs118Index14;
    
    public static int attrs118Index15;
    
    public static int attrs118Index16;
    
    public static int attrs118Index17;
    
    public static int attrs118Index18;
    
    public static int attrs118Index19;
    
    public static int attrs118Index20;
    
    public static int attrs118Index21;
    
    public static int attrs118Index22;
    
    public static int attrs118Index23;
    
    public static int attrs118Index24;
    
    public static int attrs118Index25;
    
    public static int attrs118Index26;
    
    public static int attrs118Index27;
    
    public static int attrs118Index28;
    
    public static int attrs118Index29;
    
    public static int attrs118Index30;
    
    public static int attrs118Index31;
    
    public static int attrs118Index32;
    
    public static int attrs118Index33;
    
    public static int attrs118Index34;
    
    public static int attrs118Index35;
    
    public static int attrs118Index36;
    
    public static int attrs118Index37;
    
    public static int attrs118Index38;
    
    public static int attrs118Index39;
    
    public static int attrs118Index40;
    
    public static int attrs118Index41;
    
    public static int attrs118Index42;
    
    public static int attrs118Index43;
    
    public static int attrs118Index44;
    
    public static int attrs118Index45;
    
    public static int attrs118Index46;
    
    public static int attrs118Index47;
    
    public static int attrs118Index48;
    
    public static int attrs118Index49;
    
    public static int attrs118Index50;
    
    public static int attrs118Index51;
    
    /**
     * The last field before the unnamed pair: attrs118[attrs118Index52] is 2130969392.
     */
    public static int attrs118Index52;
    
    /**
     * Resumes at 55 after positions 53 and 54; attrs118[attrs118Index55] is 2130969527.
     */
    public static int attrs118Index55;
    
    public static int attrs118Index56;
    
    public static int attrs118Index57;
    
    public static int attrs118Index58;
    
    public static int attrs118Index59;
    
    public static int attrs118Index60;
    
    public static int attrs118Index61;
    
    /**
     * Names the last of the 63 entries, 2130969553.
     */
    public static int attrs118Index62;
    
    /**
     * All three positions of attrs119.
     */
    public static int attrs119Index0;
    
    public static int attrs119Index1;
    
    public static int attrs119Index2;
    
    static {
        // The JVM runs this block once under its class-initialization lock, so a thread that first
        // touches ResourceIds waits until every field is set. Arrays are assigned first, attrs1 to
        // attrs128 in order, then the index fields; no assignment reads another field, so the
        // order changes no value.
        ResourceIds.attrs1 = new int[] { 2130968643, 2130968650, 2130968651, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968865, 2130968889, 2130968890, 2130968915, 2130969025, 2130969032, 2130969038, 2130969039, 2130969042, 2130969061, 2130969082, 2130969214, 2130969333, 2130969388, 2130969395, 2130969396, 2130969547, 2130969550, 2130969720, 2130969730 };
        ResourceIds.attrs2 = new int[] { 16842931 };
        ResourceIds.attrs3 = new int[] { 16843071 };
        // new int[0] yields an empty array object, so attrs4.length is 0 instead of throwing
        // NullPointerException.
        ResourceIds.attrs4 = new int[0];
        ResourceIds.attrs5 = new int[] { 2130968643, 2130968650, 2130968780, 2130969025, 2130969550, 2130969730 };
        ResourceIds.attrs6 = new int[] { 2130968937, 2130969067 };
        ResourceIds.attrs7 = new int[] { 16842994, 2130968700, 2130968701, 2130969188, 2130969189, 2130969329, 2130969504, 2130969506 };
        ResourceIds.attrs8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        ResourceIds.attrs9 = new int[] { 16842960, 16843161 };
        ResourceIds.attrs10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
        ResourceIds.attrs11 = new int[] { 16842964, 16843919, 16844096, 2130968915, 2130968938, 2130969178, 2130969179, 2130969540 };
        ResourceIds.attrs12 = new int[] { 2130969534, 2130969535, 2130969537, 2130969538 };
        ResourceIds.attrs13 = new int[] { 2130969175, 2130969176 };
        ResourceIds.attrs14 = new int[] { 16843033, 2130969524, 2130969718, 2130969719 };
        ResourceIds.attrs15 = new int[] { 16843074, 2130969714, 2130969715, 2130969716 };
        ResourceIds.attrs16 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        ResourceIds.attrs17 = new int[] { 16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968899, 2130968900, 2130968901, 2130968902, 2130968904, 2130968905, 2130968906, 2130968907, 2130968918, 2130968970, 2130968992, 2130969001, 2130969105, 2130969181, 2130969649, 2130969683 };
        // The longest literal among attrs1 to attrs20; no index fields accompany it.
        ResourceIds.attrs18 = new int[] { 16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968636, 2130968676, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968703, 2130968704, 2130968729, 2130968738, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968801, 2130968802, 2130968809, 2130968836, 2130968879, 2130968880, 2130968881, 2130968891, 2130968893, 2130968909, 2130968910, 2130968912, 2130968913, 2130968914, 2130969038, 2130969055, 2130969184, 2130969185, 2130969186, 2130969187, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969363, 2130969364, 2130969365, 2130969387, 2130969389, 2130969413, 2130969417, 2130969418, 2130969419, 2130969472, 2130969473, 2130969474, 2130969475, 2130969516, 2130969517, 2130969616, 2130969660, 2130969662, 2130969663, 2130969664, 2130969666, 2130969667, 2130969668, 2130969669, 2130969677, 2130969678, 2130969732, 2130969733, 2130969734, 2130969735, 2130969767, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803 };
        ResourceIds.attrs19 = new int[] { 2130968644, 2130968654, 2130968656, 2130969040, 2130969248, 2130969341, 2130969766 };
        ResourceIds.attrs20 = new int[] { 16843065, 2130969030, 2130969062, 2130969273, 2130969490, 2130969492, 2130969742, 2130969745, 2130969747 };
        ResourceIds.attrs21 = new int[] { 2130968652, 2130968915, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130969033, 2130969357, 2130969359, 2130969360 };
        ResourceIds.attrs22 = new int[] { 2130968652, 2130968915, 2130969074, 2130969077, 2130969079, 2130969080, 2130969083, 2130969095, 2130969096, 2130969097, 2130969104, 2130969255 };
        ResourceIds.attrs23 = new int[] { 16843840, 2130968652, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130969007, 2130969484, 2130969487 };
        ResourceIds.attrs24 = new int[] { 2130968622 };
        ResourceIds.attrs25 = new int[] { 16843071, 16843072, 2130968707, 2130968708, 2130968709, 2130968711, 2130968712, 2130968713, 2130968827, 2130968828, 2130968830, 2130968831, 2130968833 };
        // Built from seven ids below two billion followed by 35 above, 42 in all.
        ResourceIds.attrs26 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968732, 2130968733, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968754, 2130968755, 2130968756, 2130968758, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968929, 2130969031, 2130969043, 2130969047, 2130969454, 2130969484, 2130969487, 2130969495, 2130969679, 2130969689 };
        ResourceIds.attrs27 = new int[] { 2130968731, 2130968750, 2130968751, 2130968752, 2130969480, 2130969507, 2130969508 };
        ResourceIds.attrs28 = new int[] { 2130969063, 2130969065, 2130969066 };
        ResourceIds.attrs29 = new int[] { 2130968769, 2130968772 };
        ResourceIds.attrs30 = new int[] { 2130968770, 2130969240, 2130969482 };
        ResourceIds.attrs31 = new int[] { 2130968784, 2130968785, 2130968834, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969251, 2130969467, 2130969469, 2130969541, 2130969720, 2130969721, 2130969731 };
        ResourceIds.attrs32 = new int[] { 2130969113, 2130969114 };
        ResourceIds.attrs33 = new int[] { 16843173, 16843551, 16844359, 2130968623, 2130969101 };
        ResourceIds.attrs34 = new int[] { 16843015, 2130968698, 2130968705, 2130968706 };
        // attrs35, attrs36 and attrs38 are long literals that open with the same value, 16842948,
        // and share long runs of consecutive ids from 2130969115 upward; each is still its own
        // array.
        ResourceIds.attrs35 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968658, 2130968659, 2130968660, 2130968725, 2130968816, 2130968817, 2130968898, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969021, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969177, 2130969294, 2130969295, 2130969371, 2130969380, 2130969385, 2130969407, 2130969408, 2130969409, 2130969750, 2130969752, 2130969754, 2130969772 };
        ResourceIds.attrs36 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968658, 2130968659, 2130968660, 2130968725, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968813, 2130968816, 2130968817, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969021, 2130969107, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969177 };
        ResourceIds.attrs37 = new int[] { 2130968819, 2130969384 };
        ResourceIds.attrs38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968658, 2130968659, 2130968660, 2130968725, 2130968812, 2130968816, 2130968817, 2130968878, 2130968898, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969021, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969177, 2130969294, 2130969295, 2130969371, 2130969380, 2130969385, 2130969409, 2130969532, 2130969752, 2130969754 };
        ResourceIds.attrs39 = new int[] { 2130969100, 2130969539 };
        ResourceIds.attrs40 = new int[] { 16842931, 2130969110, 2130969111, 2130969112, 2130969161, 2130969171, 2130969172 };
        ResourceIds.attrs41 = new int[] { 2130968634, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968864, 2130968866, 2130968867, 2130968868, 2130969271 };
        ResourceIds.attrs42 = new int[] { 2130968632, 2130968633, 2130968657, 2130968787, 2130968903, 2130969006, 2130969515, 2130969702 };
        ResourceIds.attrs43 = new int[] { 2130968783, 2130968915, 2130968947, 2130969031, 2130969495, 2130969505 };
        ResourceIds.attrs44 = new int[] { 2130968661, 2130968662 };
        ResourceIds.attrs45 = new int[] { 16842766, 2130968652, 2130968653, 2130968675, 2130968915, 2130968929, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969031, 2130969041, 2130969250, 2130969394, 2130969454, 2130969484, 2130969487, 2130969495, 2130969762 };
        ResourceIds.attrs46 = new int[] { 2130968661 };
        ResourceIds.attrs47 = new int[] { 2130969091, 2130969182 };
        ResourceIds.attrs48 = new int[] { 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999 };
        ResourceIds.attrs49 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001, 2130969002, 2130969759 };
        ResourceIds.attrs50 = new int[] { 16843017, 16843264, 2130969003 };
        ResourceIds.attrs51 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        ResourceIds.attrs52 = new int[] { 16843173, 16844052 };
        ResourceIds.attrs53 = new int[] { 2130968625, 2130968672, 2130968692, 2130968835, 2130968855, 2130969056, 2130969057, 2130969058, 2130969059, 2130969355, 2130969457, 2130969458, 2130969459, 2130969774 };
        ResourceIds.attrs54 = new int[] { 2130969357, 2130969359, 2130969360 };
        ResourceIds.attrs55 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968857, 2130969004, 2130969294, 2130969296, 2130969750, 2130969752, 2130969754 };
        ResourceIds.attrs56 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968857, 2130969004, 2130969294, 2130969296, 2130969752, 2130969754, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780 };
        ResourceIds.attrs57 = new int[] { 2130968857, 2130968898, 2130969004, 2130969098, 2130969296, 2130969371, 2130969373, 2130969374, 2130969375, 2130969376, 2130969509, 2130969752 };
        ResourceIds.attrs58 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968857, 2130969004, 2130969294, 2130969296, 2130969752, 2130969754, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779 };
        ResourceIds.attrs59 = new int[] { 2130969004, 2130969296, 2130969297, 2130969298, 2130969344, 2130969346, 2130969347, 2130969756, 2130969757, 2130969758, 2130969769, 2130969770, 2130969771 };
        ResourceIds.attrs60 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968658, 2130968659, 2130968660, 2130968725, 2130968816, 2130968817, 2130969021, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969177, 2130969249, 2130969253, 2130969272, 2130969276 };
        ResourceIds.attrs61 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968890, 2130968892, 2130969254, 2130969493 };
        ResourceIds.attrs62 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        ResourceIds.attrs63 = new int[] { 2130969060, 2130969064 };
        ResourceIds.attrs64 = new int[] { 16843436, 16843437 };
        ResourceIds.attrs65 = new int[] { 2130968645, 2130968646, 2130968647, 2130968648 };
        ResourceIds.attrs66 = new int[] { 2130969217, 2130969218, 2130969219, 2130969220, 2130969221 };
        ResourceIds.attrs67 = new int[] { 16843296 };
        ResourceIds.attrs68 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968843, 2130968915, 2130969042, 2130969044, 2130969045, 2130969046, 2130969048, 2130969049, 2130969454, 2130969484, 2130969487, 2130969542, 2130969543 };
        ResourceIds.attrs69 = new int[] { 2130968730, 2130969480, 2130969508 };
        ResourceIds.attrs70 = new int[] { 16843277, 2130968869, 2130968870, 2130968871, 2130968872, 2130969339, 2130969415, 2130969804, 2130969805, 2130969806 };
        ResourceIds.attrs71 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969075, 2130969084, 2130969085, 2130969092, 2130969093, 2130969097 };
        ResourceIds.attrs72 = new int[] { 16843237, 2130968710, 2130968732, 2130968734, 2130968735, 2130968736, 2130969454, 2130969484, 2130969487, 2130969536, 2130969542, 2130969543 };
        ResourceIds.attrs73 = new int[] { 2130968705, 2130969763 };
        ResourceIds.attrs74 = new int[] { 2130968705, 2130969763 };
        ResourceIds.attrs75 = new int[] { 2130969484, 2130969487 };
        ResourceIds.attrs76 = new int[] { 16843958, 16844159, 2130969181 };
        ResourceIds.attrs77 = new int[] { 16842804, 16844159, 2130969181 };
        ResourceIds.attrs78 = new int[] { 2130968771, 2130969099 };
        ResourceIds.attrs79 = new int[] { 2130969332 };
        ResourceIds.attrs80 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        ResourceIds.attrs81 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968624, 2130968820, 2130969048, 2130969049, 2130969343, 2130969491, 2130969737 };
        ResourceIds.attrs82 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969393, 2130969544 };
        ResourceIds.attrs83 = new int[] { 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282 };
        ResourceIds.attrs84 = new int[] { 2130968626, 2130968627, 2130968898, 2130969293, 2130969295, 2130969371, 2130969407, 2130969408, 2130969409, 2130969752 };
        ResourceIds.attrs85 = new int[] { 2130969345, 2130969348 };
        ResourceIds.attrs86 = new int[] { 2130968630, 2130968856, 2130969107, 2130969283, 2130969294, 2130969500 };
        ResourceIds.attrs87 = new int[] { 2130968873, 2130969108 };
        ResourceIds.attrs88 = new int[] { 2130969646, 2130969647, 2130969648 };
        ResourceIds.attrs89 = new int[] { 16842964, 16842973, 16843039, 2130968915, 2130969024, 2130969074, 2130969076, 2130969078, 2130969079, 2130969080, 2130969081, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969094, 2130969097, 2130969255, 2130969484, 2130969487 };
        ResourceIds.attrs90 = new int[] { 2130968768, 2130969645 };
        ResourceIds.attrs91 = new int[] { 2130968635, 2130968895, 2130968896, 2130968897, 2130969180, 2130969245, 2130969252, 2130969299, 2130969337, 2130969350, 2130969456, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969738, 2130969739, 2130969740 };
        ResourceIds.attrs92 = new int[] { 16843126, 16843465, 2130969354 };
        ResourceIds.attrs93 = new int[] { 2130969533 };
        ResourceIds.attrs94 = new int[] { 16842972, 16843551, 2130969149, 2130969294, 2130969772 };
        ResourceIds.attrs95 = new int[] { 2130969240 };
        ResourceIds.attrs96 = new int[] { 2130969274, 2130969765 };
        ResourceIds.attrs97 = new int[] { 2130969356, 2130969362 };
        ResourceIds.attrs98 = new int[] { 16842948, 16842987, 16842993, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969109, 2130969453, 2130969514, 2130969525 };
        ResourceIds.attrs99 = new int[] { 2130969070 };
        ResourceIds.attrs100 = new int[] { 2130968668 };
        ResourceIds.attrs101 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968773, 2130968811, 2130968874, 2130969009, 2130969050, 2130969106, 2130969410, 2130969411, 2130969470, 2130969471, 2130969546, 2130969554, 2130969773 };
        // Entry K here is 2130968838 plus K for K up to 4, and 2130968839 plus K from 5 to 9.
        ResourceIds.attrs102 = new int[] { 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848 };
        ResourceIds.attrs103 = new int[] { 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969484, 2130969487, 2130969542, 2130969543 };
        ResourceIds.attrs104 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969022, 2130969023, 2130969102, 2130969103, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969711, 2130969712, 2130969713, 2130969717, 2130969742, 2130969743, 2130969744, 2130969746 };
        ResourceIds.attrs105 = new int[] { 2130969511, 2130969512, 2130969513 };
        ResourceIds.attrs106 = new int[] { 16843039, 2130968615, 2130968628, 2130968649, 2130968652, 2130968653, 2130968915, 2130969246 };
        ResourceIds.attrs107 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969388 };
        ResourceIds.attrs108 = new int[] { 16842960, 2130968818 };
        ResourceIds.attrs109 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        ResourceIds.attrs110 = new int[] { 16843161 };
        ResourceIds.attrs111 = new int[] { 2130968875 };
        ResourceIds.attrs112 = new int[] { 16843044, 16843045, 16843074, 2130969503, 2130969518, 2130969614, 2130969615, 2130969617, 2130969708, 2130969709, 2130969710, 2130969741, 2130969748, 2130969749 };
        ResourceIds.attrs113 = new int[] { 2130969763 };
        ResourceIds.attrs114 = new int[] { 16842754, 16842994, 16843087 };
        // Entry K here is 2130969618 plus K for K up to 22, and 2130969619 plus K for K from 23 to
        // 25.
        ResourceIds.attrs115 = new int[] { 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969642, 2130969643, 2130969644 };
        ResourceIds.attrs116 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968992, 2130969001, 2130969649, 2130969683 };
        ResourceIds.attrs117 = new int[] { 2130969681 };
        // The pair at positions 53 and 54 of this literal is the same pair that forms all of
        // attrs75.
        ResourceIds.attrs118 = new int[] { 16842766, 16842906, 16843088, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968939, 2130969026, 2130969027, 2130969028, 2130969029, 2130969034, 2130969035, 2130969036, 2130969037, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969381, 2130969382, 2130969383, 2130969390, 2130969391, 2130969392, 2130969484, 2130969487, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969551, 2130969552, 2130969553 };
        ResourceIds.attrs119 = new int[] { 16842804, 2130968927, 2130968928 };
        ResourceIds.attrs120 = new int[] { 16842927, 16843072, 2130968699, 2130968781, 2130968782, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969214, 2130969215, 2130969247, 2130969255, 2130969330, 2130969331, 2130969388, 2130969547, 2130969548, 2130969549, 2130969720, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729 };
        ResourceIds.attrs121 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652 };
        ResourceIds.attrs122 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969750 };
        ResourceIds.attrs123 = new int[] { 16842960, 2130968642, 2130968814, 2130968815, 2130968911, 2130969108, 2130969292, 2130969371, 2130969526, 2130969751, 2130969753 };
        ResourceIds.attrs124 = new int[] { 2130968818, 2130969448, 2130969449, 2130969450, 2130969451 };
        ResourceIds.attrs125 = new int[] { 16842752, 16842970, 2130969358, 2130969361, 2130969700 };
        ResourceIds.attrs126 = new int[] { 16842964, 2130968652, 2130968653 };
        ResourceIds.attrs127 = new int[] { 16842948 };
        // The last array assigned; every statement after this sets an index field.
        ResourceIds.attrs128 = new int[] { 16842960, 16842994, 16842995 };
        // Each index assignment below stores the number that ends the field's name, and each such
        // number is below the length of the array it names, so it is a valid position there.
        ResourceIds.attrs11Index0 = 0;
        ResourceIds.attrs11Index1 = 1;
        ResourceIds.attrs11Index2 = 2;
        ResourceIds.attrs11Index3 = 3;
        ResourceIds.attrs11Index4 = 4;
        ResourceIds.attrs11Index5 = 5;
        ResourceIds.attrs11Index6 = 6;
        ResourceIds.attrs11Index7 = 7;
        ResourceIds.attrs13Index0 = 0;
        ResourceIds.attrs13Index1 = 1;
        ResourceIds.attrs19Index0 = 0;
        ResourceIds.attrs19Index1 = 1;
        ResourceIds.attrs19Index2 = 2;
        ResourceIds.attrs19Index3 = 3;
        ResourceIds.attrs19Index4 = 4;
        ResourceIds.attrs19Index5 = 5;
        ResourceIds.attrs19Index6 = 6;
        ResourceIds.attrs23Index0 = 0;
        ResourceIds.attrs23Index1 = 1;
        ResourceIds.attrs23Index2 = 2;
        ResourceIds.attrs23Index3 = 3;
        ResourceIds.attrs23Index4 = 4;
        ResourceIds.attrs23Index5 = 5;
        ResourceIds.attrs23Index6 = 6;
        ResourceIds.attrs23Index7 = 7;
        ResourceIds.attrs23Index8 = 8;
        ResourceIds.attrs23Index9 = 9;
        ResourceIds.attrs23Index10 = 10;
        ResourceIds.attrs23Index11 = 11;
        // attrs26 positions: 0 and 1 are set, then the sequence resumes at 3.
        ResourceIds.attrs26Index0 = 0;
        ResourceIds.attrs26Index1 = 1;
        ResourceIds.attrs26Index3 = 3;
        ResourceIds.attrs26Index4 = 4;
        ResourceIds.attrs26Index5 = 5;
        ResourceIds.attrs26Index6 = 6;
        ResourceIds.attrs26Index7 = 7;
        ResourceIds.attrs26Index8 = 8;
        ResourceIds.attrs26Index9 = 9;
        ResourceIds.attrs26Index10 = 10;
        ResourceIds.attrs26Index11 = 11;
        ResourceIds.attrs26Index12 = 12;
        ResourceIds.attrs26Index13 = 13;
        ResourceIds.attrs26Index14 = 14;
        ResourceIds.attrs26Index15 = 15;
        ResourceIds.attrs26Index16 = 16;
        ResourceIds.attrs26Index17 = 17;
        ResourceIds.attrs26Index18 = 18;
        ResourceIds.attrs26Index19 = 19;
        ResourceIds.attrs26Index20 = 20;
        ResourceIds.attrs26Index21 = 21;
        ResourceIds.attrs26Index22 = 22;
        ResourceIds.attrs26Index23 = 23;
        ResourceIds.attrs26Index24 = 24;
        ResourceIds.attrs26Index25 = 25;
        ResourceIds.attrs26Index26 = 26;
        ResourceIds.attrs26Index27 = 27;
        ResourceIds.attrs26Index28 = 28;
        ResourceIds.attrs26Index29 = 29;
        ResourceIds.attrs26Index30 = 30;
        ResourceIds.attrs26Index31 = 31;
        ResourceIds.attrs26Index32 = 32;
        ResourceIds.attrs26Index33 = 33;
        ResourceIds.attrs26Index34 = 34;
        ResourceIds.attrs26Index35 = 35;
        ResourceIds.attrs26Index36 = 36;
        ResourceIds.attrs26Index37 = 37;
        // The attrs26 sequence resumes at 39 after 37.
        ResourceIds.attrs26Index39 = 39;
        ResourceIds.attrs26Index40 = 40;
        ResourceIds.attrs26Index41 = 41;
        ResourceIds.attrs27Index0 = 0;
        ResourceIds.attrs27Index1 = 1;
        ResourceIds.attrs27Index2 = 2;
        ResourceIds.attrs27Index3 = 3;
        ResourceIds.attrs27Index4 = 4;
        ResourceIds.attrs27Index5 = 5;
        ResourceIds.attrs27Index6 = 6;
        ResourceIds.attrs29Index0 = 0;
        ResourceIds.attrs29Index1 = 1;
        ResourceIds.attrs30Index0 = 0;
        ResourceIds.attrs30Index1 = 1;
        ResourceIds.attrs30Index2 = 2;
        ResourceIds.attrs44Index0 = 0;
        ResourceIds.attrs44Index1 = 1;
        ResourceIds.attrs45Index0 = 0;
        ResourceIds.attrs45Index1 = 1;
        ResourceIds.attrs45Index2 = 2;
        ResourceIds.attrs45Index3 = 3;
        ResourceIds.attrs45Index4 = 4;
        ResourceIds.attrs45Index5 = 5;
        ResourceIds.attrs45Index6 = 6;
        ResourceIds.attrs45Index7 = 7;
        // attrs45 positions jump from 7 to 17 here and from 21 to 24 five lines down.
        ResourceIds.attrs45Index17 = 17;
        ResourceIds.attrs45Index18 = 18;
        ResourceIds.attrs45Index19 = 19;
        ResourceIds.attrs45Index20 = 20;
        ResourceIds.attrs45Index21 = 21;
        ResourceIds.attrs45Index24 = 24;
        ResourceIds.attrs45Index25 = 25;
        ResourceIds.attrs46Index0 = 0;
        ResourceIds.attrs47Index0 = 0;
        ResourceIds.attrs47Index1 = 1;
        ResourceIds.attrs50Index0 = 0;
        ResourceIds.attrs50Index1 = 1;
        ResourceIds.attrs50Index2 = 2;
        ResourceIds.attrs67Index0 = 0;
        ResourceIds.attrs68Index0 = 0;
        ResourceIds.attrs68Index1 = 1;
        ResourceIds.attrs68Index2 = 2;
        ResourceIds.attrs68Index3 = 3;
        ResourceIds.attrs68Index4 = 4;
        ResourceIds.attrs68Index5 = 5;
        ResourceIds.attrs68Index6 = 6;
        ResourceIds.attrs68Index7 = 7;
        ResourceIds.attrs68Index8 = 8;
        ResourceIds.attrs68Index9 = 9;
        ResourceIds.attrs68Index10 = 10;
        ResourceIds.attrs68Index11 = 11;
        ResourceIds.attrs68Index12 = 12;
        ResourceIds.attrs68Index13 = 13;
        ResourceIds.attrs68Index14 = 14;
        ResourceIds.attrs68Index15 = 15;
        ResourceIds.attrs68Index16 = 16;
        // attrs68 resumes at 19 after 16.
        ResourceIds.attrs68Index19 = 19;
        ResourceIds.attrs68Index20 = 20;
        ResourceIds.attrs69Index0 = 0;
        ResourceIds.attrs69Index1 = 1;
        ResourceIds.attrs69Index2 = 2;
        // attrs70 positions start at 1, and 5 is passed over before 6.
        ResourceIds.attrs70Index1 = 1;
        ResourceIds.attrs70Index2 = 2;
        ResourceIds.attrs70Index3 = 3;
        ResourceIds.attrs70Index4 = 4;
        ResourceIds.attrs70Index6 = 6;
        ResourceIds.attrs70Index7 = 7;
        ResourceIds.attrs70Index8 = 8;
        ResourceIds.attrs70Index9 = 9;
        ResourceIds.attrs71Index0 = 0;
        ResourceIds.attrs71Index1 = 1;
        ResourceIds.attrs71Index2 = 2;
        ResourceIds.attrs71Index3 = 3;
        ResourceIds.attrs71Index4 = 4;
        ResourceIds.attrs71Index5 = 5;
        ResourceIds.attrs71Index6 = 6;
        ResourceIds.attrs71Index7 = 7;
        ResourceIds.attrs71Index8 = 8;
        ResourceIds.attrs71Index9 = 9;
        ResourceIds.attrs73Index0 = 0;
        ResourceIds.attrs73Index1 = 1;
        ResourceIds.attrs74Index0 = 0;
        ResourceIds.attrs74Index1 = 1;
        ResourceIds.attrs75Index0 = 0;
        ResourceIds.attrs75Index1 = 1;
        ResourceIds.attrs76Index0 = 0;
        ResourceIds.attrs76Index1 = 1;
        ResourceIds.attrs76Index2 = 2;
        ResourceIds.attrs77Index0 = 0;
        ResourceIds.attrs77Index1 = 1;
        ResourceIds.attrs77Index2 = 2;
        ResourceIds.attrs79Index0 = 0;
        ResourceIds.attrs95Index0 = 0;
        ResourceIds.attrs100Index0 = 0;
        ResourceIds.attrs102Index0 = 0;
        ResourceIds.attrs102Index1 = 1;
        ResourceIds.attrs102Index2 = 2;
        ResourceIds.attrs102Index3 = 3;
        ResourceIds.attrs102Index4 = 4;
        ResourceIds.attrs102Index5 = 5;
        ResourceIds.attrs102Index6 = 6;
        ResourceIds.attrs102Index7 = 7;
        ResourceIds.attrs102Index8 = 8;
        ResourceIds.attrs102Index9 = 9;
        ResourceIds.attrs106Index0 = 0;
        ResourceIds.attrs106Index1 = 1;
        ResourceIds.attrs106Index2 = 2;
        ResourceIds.attrs106Index3 = 3;
        ResourceIds.attrs106Index4 = 4;
        ResourceIds.attrs106Index5 = 5;
        ResourceIds.attrs106Index6 = 6;
        ResourceIds.attrs106Index7 = 7;
        ResourceIds.attrs115Index0 = 0;
        ResourceIds.attrs115Index1 = 1;
        ResourceIds.attrs115Index2 = 2;
        ResourceIds.attrs115Index3 = 3;
        ResourceIds.attrs115Index4 = 4;
        ResourceIds.attrs115Index5 = 5;
        ResourceIds.attrs115Index6 = 6;
        ResourceIds.attrs115Index7 = 7;
        ResourceIds.attrs115Index8 = 8;
        ResourceIds.attrs115Index9 = 9;
        ResourceIds.attrs115Index10 = 10;
        ResourceIds.attrs115Index11 = 11;
        ResourceIds.attrs115Index12 = 12;
        ResourceIds.attrs115Index13 = 13;
        ResourceIds.attrs115Index14 = 14;
        ResourceIds.attrs115Index15 = 15;
        ResourceIds.attrs115Index16 = 16;
        ResourceIds.attrs115Index17 = 17;
        ResourceIds.attrs115Index18 = 18;
        ResourceIds.attrs115Index19 = 19;
        ResourceIds.attrs115Index20 = 20;
        ResourceIds.attrs115Index21 = 21;
        ResourceIds.attrs115Index22 = 22;
        ResourceIds.attrs115Index23 = 23;
        ResourceIds.attrs115Index24 = 24;
        ResourceIds.attrs115Index25 = 25;
        ResourceIds.attrs116Index0 = 0;
        ResourceIds.attrs116Index1 = 1;
        ResourceIds.attrs116Index2 = 2;
        ResourceIds.attrs116Index3 = 3;
        ResourceIds.attrs116Index4 = 4;
        ResourceIds.attrs116Index5 = 5;
        ResourceIds.attrs116Index6 = 6;
        ResourceIds.attrs116Index7 = 7;
        ResourceIds.attrs116Index8 = 8;
        ResourceIds.attrs116Index9 = 9;
        ResourceIds.attrs116Index10 = 10;
        // attrs116 continues with 12 and 14 only.
        ResourceIds.attrs116Index12 = 12;
        ResourceIds.attrs116Index14 = 14;
        ResourceIds.attrs117Index0 = 0;
        ResourceIds.attrs118Index0 = 0;
        ResourceIds.attrs118Index1 = 1;
        ResourceIds.attrs118Index2 = 2;
        ResourceIds.attrs118Index3 = 3;
        ResourceIds.attrs118Index4 = 4;
        ResourceIds.attrs118Index5 = 5;
        ResourceIds.attrs118Index6 = 6;
        ResourceIds.attrs118Index7 = 7;
        ResourceIds.attrs118Index8 = 8;
        ResourceIds.attrs118Index9 = 9;
        ResourceIds.attrs118Index10 = 10;
        ResourceIds.attrs118Index11 = 11;
        ResourceIds.attrs118Index12 = 12;
        ResourceIds.attrs118Index13 = 13;
        ResourceIds.attrs118Index14 = 14;
        ResourceIds.attrs118Index15 = 15;
        ResourceIds.attrs118Index16 = 16;
        ResourceIds.attrs118Index17 = 17;
        ResourceIds.attrs118Index18 = 18;
        ResourceIds.attrs118Index19 = 19;
        ResourceIds.attrs118Index20 = 20;
        ResourceIds.attrs118Index21 = 21;
        ResourceIds.attrs118Index22 = 22;
        ResourceIds.attrs118Index23 = 23;
        ResourceIds.attrs118Index24 = 24;
        ResourceIds.attrs118Index25 = 25;
        ResourceIds.attrs118Index26 = 26;
        ResourceIds.attrs118Index27 = 27;
        ResourceIds.attrs118Index28 = 28;
        ResourceIds.attrs118Index29 = 29;
        ResourceIds.attrs118Index30 = 30;
        ResourceIds.attrs118Index31 = 31;
        ResourceIds.attrs118Index32 = 32;
        ResourceIds.attrs118Index33 = 33;
        ResourceIds.attrs118Index34 = 34;
        ResourceIds.attrs118Index35 = 35;
        ResourceIds.attrs118Index36 = 36;
        ResourceIds.attrs118Index37 = 37;
        ResourceIds.attrs118Index38 = 38;
        ResourceIds.attrs118Index39 = 39;
        ResourceIds.attrs118Index40 = 40;
        ResourceIds.attrs118Index41 = 41;
        ResourceIds.attrs118Index42 = 42;
        ResourceIds.attrs118Index43 = 43;
        ResourceIds.attrs118Index44 = 44;
        ResourceIds.attrs118Index45 = 45;
        ResourceIds.attrs118Index46 = 46;
        ResourceIds.attrs118Index47 = 47;
        ResourceIds.attrs118Index48 = 48;
        ResourceIds.attrs118Index49 = 49;
        ResourceIds.attrs118Index50 = 50;
        ResourceIds.attrs118Index51 = 51;
        ResourceIds.attrs118Index52 = 52;
        // attrs118 resumes at 55 after 52.
        ResourceIds.attrs118Index55 = 55;
        ResourceIds.attrs118Index56 = 56;
        ResourceIds.attrs118Index57 = 57;
        ResourceIds.attrs118Index58 = 58;
        ResourceIds.attrs118Index59 = 59;
        ResourceIds.attrs118Index60 = 60;
        ResourceIds.attrs118Index61 = 61;
        ResourceIds.attrs118Index62 = 62;
        ResourceIds.attrs119Index0 = 0;
        ResourceIds.attrs119Index1 = 1;
        // The final assignment of the initializer; once it completes, class initialization ends
        // and every field holds the value set here.
        ResourceIds.attrs119Index2 = 2;
    }
}
