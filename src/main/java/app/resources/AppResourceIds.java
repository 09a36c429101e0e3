/*
 * Holds fixed tables of int ids as public static final arrays named ARR_n, plus int constants
 * named ARR_n_INDEX_k whose value is always k and names slot k of ARR_n. A caller pairs the two by
 * name: ARR_133[ARR_133_INDEX_64] reads slot 64 of ARR_133, which holds 2130969922. The class has
 * no methods and does no work at run time beyond building its arrays once, when the class is
 * initialised. Every reader shares the same array objects, so the positions inside each array, not
 * the order of declarations, are what the constants depend on.
 */
package app.resources;

// Attribute id arrays, each followed in use by the positions of single attributes inside it.
public final class AppResourceIds {
  /**
   * Each ARR_n_INDEX_k is a compile-time constant, so javac copies its value into every class that
   * reads it. Changing a value here therefore has no effect on callers until they are recompiled
   * too. This one reads ARR_24[12], which is 2130968715. Every index constant in this class is
   * smaller than the length of the array its name points to, so none of them throws
   * ArrayIndexOutOfBoundsException against its own array.
   */
  public static final int ARR_24_INDEX_12=12;
  /**
   * Constants for different arrays are interleaved rather than grouped, so finding every slot
   * named for one array means scanning the whole list; their declaration order has no effect.
   * ARR_30_INDEX_34 reads ARR_30[34], which is 2130969220. ARR_30 has 42 entries, and its
   * constants cover positions 0, 1 and 3 to 41 except 38.
   */
  public static final int ARR_30_INDEX_34=34;
  /**
   * ARR_77 has 11 entries, and its constants name positions 1 to 10. Slot 0, which holds 16843277,
   * has no constant in this class. ARR_77_INDEX_7 therefore reads the eighth entry, 2130969779.
   */
  public static final int ARR_77_INDEX_7=7;
  /**
   * ARR_85 has 7 entries and its constants name every slot from 0 to 6. This one reads 2130970133,
   * the first value after the four consecutive ones at slots 0 to 3.
   */
  public static final int ARR_85_INDEX_6=6;
  public static final int ARR_121_INDEX_8=8;
  public static final int ARR_133_INDEX_24=24;
  public static final int ARR_24_INDEX_13=13;
  public static final int ARR_30_INDEX_35=35;
  public static final int ARR_77_INDEX_8=8;
  public static final int ARR_121_INDEX_9=9;
  public static final int ARR_133_INDEX_25=25;
  public static final int ARR_24_INDEX_14=14;
  public static final int ARR_30_INDEX_36=36;
  public static final int ARR_77_INDEX_9=9;
  /**
   * ARR_86 and ARR_87 both have three entries, and both have constants for slots 0 to 2. Slots 1
   * and 2 hold the same two values in each array, 16844159 and 2130969396. Only slot 0 differs,
   * 16843958 against 16842804, so code that reads slot 0 must use the constant that matches its
   * array.
   */
  public static final int ARR_86_INDEX_0=0;
  public static final int ARR_133_INDEX_26=26;
  public static final int ARR_24_INDEX_15=15;
  public static final int ARR_30_INDEX_37=37;
  public static final int ARR_77_INDEX_10=10;
  public static final int ARR_86_INDEX_1=1;
  public static final int ARR_133_INDEX_27=27;
  public static final int ARR_24_INDEX_16=16;
  public static final int ARR_30_INDEX_39=39;
  public static final int ARR_86_INDEX_2=2;
  /**
   * ARR_108 holds a single value, so 0 is its only valid position. Reading
   * ARR_108[ARR_108_INDEX_0] gives 2130969575. The same value sits at slot 1 of ARR_34, which
   * shows that a value alone does not fix its position.
   */
  public static final int ARR_108_INDEX_0=0;
  public static final int ARR_133_INDEX_28=28;
  public static final int ARR_24_INDEX_17=17;
  public static final int ARR_30_INDEX_40=40;
  public static final int ARR_78_INDEX_0=0;
  public static final int ARR_133_INDEX_29=29;
  /**
   * ARR_20 has 27 entries, and its constants name every slot from 0 to 26 with no gap. They are
   * spread through the list down to ARR_20_INDEX_26 further below. Slot 0 holds 2130968658 and
   * slot 26 holds 2130970172.
   */
  public static final int ARR_20_INDEX_0=0;
  public static final int ARR_24_INDEX_18=18;
  public static final int ARR_30_INDEX_41=41;
  public static final int ARR_72_INDEX_0=0;
  public static final int ARR_78_INDEX_1=1;
  /**
   * ARR_87 slot 0 is 16842804. The same value opens ARR_17, ARR_18, ARR_30, ARR_114, ARR_115,
   * ARR_134 and ARR_136, always at slot 0 in those arrays.
   */
  public static final int ARR_87_INDEX_0=0;
  public static final int ARR_133_INDEX_30=30;
  public static final int ARR_20_INDEX_1=1;
  public static final int ARR_24_INDEX_19=19;
  public static final int ARR_72_INDEX_1=1;
  public static final int ARR_78_INDEX_2=2;
  public static final int ARR_87_INDEX_1=1;
  public static final int ARR_133_INDEX_31=31;
  public static final int ARR_20_INDEX_2=2;
  public static final int ARR_24_INDEX_20=20;
  public static final int ARR_31_INDEX_0=0;
  public static final int ARR_72_INDEX_2=2;
  public static final int ARR_78_INDEX_3=3;
  public static final int ARR_87_INDEX_2=2;
  /**
   * ARR_111 has 12 entries, but only slot 0, holding 16842948, is named here. Reading any other
   * slot of ARR_111 has to use a literal position.
   */
  public static final int ARR_111_INDEX_0=0;
  public static final int ARR_133_INDEX_32=32;
  public static final int ARR_20_INDEX_3=3;
  public static final int ARR_24_INDEX_21=21;
  public static final int ARR_31_INDEX_1=1;
  public static final int ARR_72_INDEX_3=3;
  public static final int ARR_78_INDEX_4=4;
  public static final int ARR_133_INDEX_33=33;
  public static final int ARR_20_INDEX_4=4;
  /**
   * ARR_24 has 24 entries, so 23 is its last slot, holding 2130969862. The constants for ARR_24
   * cover slots 0 to 21 and 23. Slot 22 holds 2130969838 and has no name in this class.
   */
  public static final int ARR_24_INDEX_23=23;
  public static final int ARR_31_INDEX_2=2;
  public static final int ARR_72_INDEX_4=4;
  public static final int ARR_78_INDEX_5=5;
  public static final int ARR_133_INDEX_34=34;
  public static final int ARR_20_INDEX_5=5;
  public static final int ARR_31_INDEX_3=3;
  public static final int ARR_78_INDEX_6=6;
  /**
   * ARR_89 has five entries and its constants name slots 0 to 4 in full. Slot 0 reads 2130969418.
   */
  public static final int ARR_89_INDEX_0=0;
  /**
   * ARR_113 holds one value, 2130968711, so its only valid slot is 0.
   */
  public static final int ARR_113_INDEX_0=0;
  public static final int ARR_133_INDEX_35=35;
  public static final int ARR_20_INDEX_6=6;
  public static final int ARR_31_INDEX_4=4;
  public static final int ARR_49_INDEX_0=0;
  public static final int ARR_78_INDEX_7=7;
  public static final int ARR_89_INDEX_1=1;
  public static final int ARR_131_INDEX_0=0;
  public static final int ARR_133_INDEX_36=36;
  public static final int ARR_20_INDEX_7=7;
  public static final int ARR_31_INDEX_5=5;
  public static final int ARR_49_INDEX_1=1;
  public static final int ARR_74_INDEX_0=0;
  public static final int ARR_78_INDEX_8=8;
  public static final int ARR_89_INDEX_2=2;
  public static final int ARR_131_INDEX_1=1;
  public static final int ARR_133_INDEX_37=37;
  public static final int ARR_20_INDEX_8=8;
  /**
   * ARR_27_INDEX_3 is the only constant for the 13-entry ARR_27. It reads 2130968779, the fourth
   * value, which follows two entries from the lower numeric range and one from the higher.
   */
  public static final int ARR_27_INDEX_3=3;
  public static final int ARR_31_INDEX_6=6;
  public static final int ARR_74_INDEX_1=1;
  public static final int ARR_78_INDEX_9=9;
  public static final int ARR_89_INDEX_3=3;
  public static final int ARR_131_INDEX_2=2;
  public static final int ARR_133_INDEX_38=38;
  public static final int ARR_20_INDEX_9=9;
  /**
   * ARR_50 has 17 entries. Its constants run from 0 to 12 and then jump to 15 and 16. Slot 0 holds
   * 16842766, and slots 13 and 14 hold 2130969830 and 2130969838.
   */
  public static final int ARR_50_INDEX_0=0;
  public static final int ARR_74_INDEX_2=2;
  public static final int ARR_89_INDEX_4=4;
  public static final int ARR_116_INDEX_0=0;
  public static final int ARR_131_INDEX_3=3;
  public static final int ARR_133_INDEX_39=39;
  public static final int ARR_20_INDEX_10=10;
  public static final int ARR_28_INDEX_0=0;
  public static final int ARR_50_INDEX_1=1;
  public static final int ARR_74_INDEX_3=3;
  public static final int ARR_79_INDEX_0=0;
  public static final int ARR_116_INDEX_1=1;
  public static final int ARR_131_INDEX_4=4;
  public static final int ARR_133_INDEX_40=40;
  public static final int ARR_20_INDEX_11=11;
  public static final int ARR_33_INDEX_0=0;
  public static final int ARR_50_INDEX_2=2;
  public static final int ARR_74_INDEX_4=4;
  public static final int ARR_79_INDEX_1=1;
  public static final int ARR_116_INDEX_2=2;
  public static final int ARR_131_INDEX_5=5;
  public static final int ARR_133_INDEX_41=41;
  public static final int ARR_20_INDEX_12=12;
  public static final int ARR_33_INDEX_1=1;
  public static final int ARR_50_INDEX_3=3;
  public static final int ARR_74_INDEX_5=5;
  public static final int ARR_79_INDEX_2=2;
  public static final int ARR_116_INDEX_3=3;
  public static final int ARR_131_INDEX_6=6;
  public static final int ARR_133_INDEX_42=42;
  public static final int ARR_20_INDEX_13=13;
  public static final int ARR_30_INDEX_0=0;
  public static final int ARR_50_INDEX_4=4;
  public static final int ARR_74_INDEX_6=6;
  public static final int ARR_79_INDEX_3=3;
  public static final int ARR_116_INDEX_4=4;
  public static final int ARR_131_INDEX_7=7;
  public static final int ARR_133_INDEX_43=43;
  public static final int ARR_20_INDEX_14=14;
  public static final int ARR_30_INDEX_1=1;
  public static final int ARR_34_INDEX_0=0;
  public static final int ARR_50_INDEX_5=5;
  public static final int ARR_79_INDEX_4=4;
  public static final int ARR_116_INDEX_5=5;
  public static final int ARR_131_INDEX_8=8;
  public static final int ARR_133_INDEX_44=44;
  public static final int ARR_20_INDEX_15=15;
  public static final int ARR_30_INDEX_3=3;
  public static final int ARR_34_INDEX_1=1;
  public static final int ARR_50_INDEX_6=6;
  public static final int ARR_75_INDEX_0=0;
  public static final int ARR_79_INDEX_5=5;
  public static final int ARR_116_INDEX_6=6;
  public static final int ARR_131_INDEX_9=9;
  public static final int ARR_133_INDEX_45=45;
  public static final int ARR_20_INDEX_16=16;
  public static final int ARR_30_INDEX_4=4;
  public static final int ARR_34_INDEX_2=2;
  public static final int ARR_50_INDEX_7=7;
  public static final int ARR_75_INDEX_1=1;
  public static final int ARR_79_INDEX_6=6;
  public static final int ARR_116_INDEX_7=7;
  public static final int ARR_131_INDEX_10=10;
  public static final int ARR_133_INDEX_46=46;
  public static final int ARR_20_INDEX_17=17;
  public static final int ARR_30_INDEX_5=5;
  public static final int ARR_50_INDEX_8=8;
  public static final int ARR_75_INDEX_2=2;
  public static final int ARR_79_INDEX_7=7;
  public static final int ARR_116_INDEX_8=8;
  /**
   * ARR_131 has 16 entries, and its constants name slots 0 to 10, 12 and 14. ARR_131_INDEX_12
   * reads 2130969169, and ARR_131_INDEX_14 reads 2130970001. Slots 11, 13 and 15 are reachable
   * only through literal positions.
   */
  public static final int ARR_131_INDEX_12=12;
  public static final int ARR_133_INDEX_47=47;
  public static final int ARR_20_INDEX_18=18;
  public static final int ARR_30_INDEX_6=6;
  public static final int ARR_35_INDEX_0=0;
  public static final int ARR_50_INDEX_9=9;
  public static final int ARR_75_INDEX_3=3;
  /**
   * ARR_79_INDEX_11 reads 2130969943. That same value is also at ARR_75[19] and ARR_117[9], so a
   * position is meaningful only together with the array its name points to. Reading ARR_75 with an
   * ARR_79 constant gives a different value, or throws once the position goes past the end of the
   * array.
   */
  public static final int ARR_79_INDEX_11=11;
  public static final int ARR_116_INDEX_9=9;
  public static final int ARR_131_INDEX_14=14;
  public static final int ARR_133_INDEX_48=48;
  public static final int ARR_20_INDEX_19=19;
  public static final int ARR_30_INDEX_7=7;
  public static final int ARR_35_INDEX_1=1;
  public static final int ARR_50_INDEX_10=10;
  public static final int ARR_75_INDEX_4=4;
  public static final int ARR_79_INDEX_12=12;
  public static final int ARR_133_INDEX_49=49;
  public static final int ARR_20_INDEX_20=20;
  public static final int ARR_30_INDEX_8=8;
  public static final int ARR_35_INDEX_2=2;
  public static final int ARR_50_INDEX_11=11;
  public static final int ARR_75_INDEX_5=5;
  /**
   * ARR_99 has five entries, and its constants name every slot 0 to 4. Slot 4 holds 2130969830, a
   * value that also appears in many other arrays here, each time at a different slot.
   */
  public static final int ARR_99_INDEX_0=0;
  public static final int ARR_117_INDEX_0=0;
  public static final int ARR_132_INDEX_0=0;
  public static final int ARR_133_INDEX_50=50;
  public static final int ARR_20_INDEX_21=21;
  public static final int ARR_30_INDEX_9=9;
  public static final int ARR_35_INDEX_3=3;
  public static final int ARR_50_INDEX_12=12;
  public static final int ARR_75_INDEX_6=6;
  public static final int ARR_80_INDEX_0=0;
  public static final int ARR_99_INDEX_1=1;
  public static final int ARR_117_INDEX_1=1;
  public static final int ARR_133_INDEX_51=51;
  public static final int ARR_20_INDEX_22=22;
  public static final int ARR_30_INDEX_10=10;
  public static final int ARR_35_INDEX_4=4;
  /**
   * ARR_50_INDEX_15 reads 2130969871 and ARR_50_INDEX_16 reads 2130970165, the last entry of
   * ARR_50. Adding a value anywhere before slot 15 would shift both entries, and both constants
   * would then need new numbers.
   */
  public static final int ARR_50_INDEX_15=15;
  public static final int ARR_75_INDEX_7=7;
  public static final int ARR_80_INDEX_1=1;
  public static final int ARR_99_INDEX_2=2;
  public static final int ARR_117_INDEX_2=2;
  /**
   * ARR_133 has 74 entries, the most of any array that has index constants here. Its constants run
   * 0 to 61 and 64 to 73, interleaved with other arrays' constants from the top of the list. Slot
   * 0 holds 16842766.
   */
  public static final int ARR_133_INDEX_0=0;
  public static final int ARR_133_INDEX_52=52;
  public static final int ARR_20_INDEX_23=23;
  public static final int ARR_30_INDEX_11=11;
  public static final int ARR_35_INDEX_5=5;
  public static final int ARR_50_INDEX_16=16;
  public static final int ARR_75_INDEX_8=8;
  public static final int ARR_80_INDEX_2=2;
  public static final int ARR_99_INDEX_3=3;
  public static final int ARR_117_INDEX_3=3;
  public static final int ARR_133_INDEX_1=1;
  public static final int ARR_133_INDEX_53=53;
  public static final int ARR_20_INDEX_24=24;
  public static final int ARR_30_INDEX_12=12;
  public static final int ARR_35_INDEX_6=6;
  public static final int ARR_75_INDEX_9=9;
  public static final int ARR_80_INDEX_3=3;
  public static final int ARR_99_INDEX_4=4;
  public static final int ARR_117_INDEX_4=4;
  public static final int ARR_133_INDEX_2=2;
  public static final int ARR_133_INDEX_54=54;
  public static final int ARR_20_INDEX_25=25;
  public static final int ARR_30_INDEX_13=13;
  public static final int ARR_35_INDEX_7=7;
  public static final int ARR_51_INDEX_0=0;
  public static final int ARR_75_INDEX_10=10;
  public static final int ARR_80_INDEX_4=4;
  public static final int ARR_117_INDEX_5=5;
  public static final int ARR_133_INDEX_3=3;
  public static final int ARR_133_INDEX_55=55;
  public static final int ARR_20_INDEX_26=26;
  public static final int ARR_30_INDEX_14=14;
  public static final int ARR_35_INDEX_8=8;
  public static final int ARR_75_INDEX_11=11;
  /**
   * ARR_80 has 11 entries, and its constants name slots 0 to 4 and 6 to 10. ARR_80_INDEX_6 reads
   * 2130968801. Slot 5 holds 2130968764, which is also slot 0 of ARR_83.
   */
  public static final int ARR_80_INDEX_6=6;
  public static final int ARR_100_INDEX_0=0;
  public static final int ARR_117_INDEX_6=6;
  public static final int ARR_133_INDEX_4=4;
  public static final int ARR_133_INDEX_56=56;
  public static final int ARR_30_INDEX_15=15;
  public static final int ARR_35_INDEX_9=9;
  public static final int ARR_52_INDEX_0=0;
  public static final int ARR_75_INDEX_12=12;
  public static final int ARR_80_INDEX_7=7;
  public static final int ARR_100_INDEX_1=1;
  /**
   * ARR_117 has 11 entries, and its constants cover slots 0 to 6, 9 and 10. ARR_117_INDEX_9 reads
   * 2130969943. Slots 7 and 8 hold the same pair, 2130969830 and 2130969838, that several other
   * arrays also leave without a constant.
   */
  public static final int ARR_117_INDEX_9=9;
  public static final int ARR_133_INDEX_5=5;
  public static final int ARR_133_INDEX_57=57;
  public static final int ARR_30_INDEX_16=16;
  public static final int ARR_35_INDEX_10=10;
  public static final int ARR_52_INDEX_1=1;
  public static final int ARR_75_INDEX_13=13;
  public static final int ARR_80_INDEX_8=8;
  public static final int ARR_100_INDEX_2=2;
  public static final int ARR_117_INDEX_10=10;
  public static final int ARR_133_INDEX_6=6;
  public static final int ARR_133_INDEX_58=58;
  public static final int ARR_30_INDEX_17=17;
  public static final int ARR_35_INDEX_11=11;
  public static final int ARR_75_INDEX_14=14;
  public static final int ARR_80_INDEX_9=9;
  public static final int ARR_100_INDEX_3=3;
  public static final int ARR_133_INDEX_7=7;
  public static final int ARR_133_INDEX_59=59;
  public static final int ARR_23_INDEX_0=0;
  public static final int ARR_30_INDEX_18=18;
  public static final int ARR_35_INDEX_12=12;
  public static final int ARR_75_INDEX_15=15;
  public static final int ARR_80_INDEX_10=10;
  public static final int ARR_100_INDEX_4=4;
  /**
   * ARR_118 has eight entries, but its constants name only slots 2 to 6. ARR_118_INDEX_2 reads
   * 16843840 and ARR_118_INDEX_6 reads 2130969830. Slots 0, 1 and 7 have no names in this class.
   */
  public static final int ARR_118_INDEX_2=2;
  public static final int ARR_133_INDEX_8=8;
  public static final int ARR_133_INDEX_60=60;
  public static final int ARR_11_INDEX_0=0;
  public static final int ARR_23_INDEX_1=1;
  public static final int ARR_30_INDEX_19=19;
  public static final int ARR_35_INDEX_13=13;
  public static final int ARR_75_INDEX_16=16;
  public static final int ARR_100_INDEX_5=5;
  public static final int ARR_118_INDEX_3=3;
  public static final int ARR_133_INDEX_9=9;
  public static final int ARR_133_INDEX_61=61;
  public static final int ARR_11_INDEX_1=1;
  public static final int ARR_23_INDEX_2=2;
  public static final int ARR_30_INDEX_20=20;
  public static final int ARR_35_INDEX_14=14;
  public static final int ARR_55_INDEX_0=0;
  /**
   * ARR_75 has 22 entries. Its constants cover slots 0 to 16 and then 19, 20 and 21.
   * ARR_75_INDEX_19 reads 2130969943, and ARR_75_INDEX_21 reads the final entry, 2130970114.
   */
  public static final int ARR_75_INDEX_19=19;
  public static final int ARR_100_INDEX_6=6;
  public static final int ARR_118_INDEX_4=4;
  public static final int ARR_133_INDEX_10=10;
  /**
   * ARR_133_INDEX_64 reads 2130969922. This is the first named slot after the gap at 62 and 63,
   * which hold 2130969830 and 2130969838.
   */
  public static final int ARR_133_INDEX_64=64;
  public static final int ARR_11_INDEX_2=2;
  public static final int ARR_30_INDEX_21=21;
  public static final int ARR_35_INDEX_15=15;
  public static final int ARR_55_INDEX_1=1;
  public static final int ARR_75_INDEX_20=20;
  public static final int ARR_100_INDEX_7=7;
  public static final int ARR_118_INDEX_5=5;
  public static final int ARR_133_INDEX_11=11;
  public static final int ARR_133_INDEX_65=65;
  public static final int ARR_11_INDEX_3=3;
  public static final int ARR_24_INDEX_0=0;
  public static final int ARR_30_INDEX_22=22;
  public static final int ARR_35_INDEX_16=16;
  public static final int ARR_55_INDEX_2=2;
  public static final int ARR_75_INDEX_21=21;
  public static final int ARR_83_INDEX_0=0;
  public static final int ARR_100_INDEX_8=8;
  public static final int ARR_118_INDEX_6=6;
  public static final int ARR_133_INDEX_12=12;
  public static final int ARR_133_INDEX_66=66;
  public static final int ARR_11_INDEX_4=4;
  public static final int ARR_24_INDEX_1=1;
  public static final int ARR_30_INDEX_23=23;
  public static final int ARR_35_INDEX_17=17;
  public static final int ARR_83_INDEX_1=1;
  public static final int ARR_100_INDEX_9=9;
  public static final int ARR_133_INDEX_13=13;
  public static final int ARR_133_INDEX_67=67;
  public static final int ARR_11_INDEX_5=5;
  public static final int ARR_24_INDEX_2=2;
  public static final int ARR_30_INDEX_24=24;
  public static final int ARR_35_INDEX_18=18;
  public static final int ARR_76_INDEX_0=0;
  public static final int ARR_100_INDEX_10=10;
  public static final int ARR_133_INDEX_14=14;
  public static final int ARR_133_INDEX_68=68;
  public static final int ARR_11_INDEX_6=6;
  public static final int ARR_24_INDEX_3=3;
  public static final int ARR_30_INDEX_25=25;
  public static final int ARR_35_INDEX_19=19;
  public static final int ARR_76_INDEX_1=1;
  public static final int ARR_84_INDEX_0=0;
  public static final int ARR_100_INDEX_11=11;
  public static final int ARR_133_INDEX_15=15;
  public static final int ARR_133_INDEX_69=69;
  public static final int ARR_11_INDEX_7=7;
  public static final int ARR_24_INDEX_4=4;
  public static final int ARR_30_INDEX_26=26;
  public static final int ARR_35_INDEX_20=20;
  public static final int ARR_76_INDEX_2=2;
  public static final int ARR_84_INDEX_1=1;
  public static final int ARR_100_INDEX_12=12;
  /**
   * ARR_121 has ten entries, and its constants name every slot 0 to 9. Slot 0 is 16843039, and
   * slot 9 is 2130969838.
   */
  public static final int ARR_121_INDEX_0=0;
  public static final int ARR_133_INDEX_16=16;
  public static final int ARR_133_INDEX_70=70;
  public static final int ARR_11_INDEX_8=8;
  public static final int ARR_24_INDEX_5=5;
  public static final int ARR_30_INDEX_27=27;
  public static final int ARR_35_INDEX_21=21;
  public static final int ARR_76_INDEX_3=3;
  public static final int ARR_100_INDEX_13=13;
  public static final int ARR_121_INDEX_1=1;
  public static final int ARR_133_INDEX_17=17;
  public static final int ARR_133_INDEX_71=71;
  public static final int ARR_24_INDEX_6=6;
  public static final int ARR_30_INDEX_28=28;
  public static final int ARR_35_INDEX_22=22;
  public static final int ARR_85_INDEX_0=0;
  public static final int ARR_100_INDEX_14=14;
  public static final int ARR_121_INDEX_2=2;
  public static final int ARR_133_INDEX_18=18;
  public static final int ARR_133_INDEX_72=72;
  public static final int ARR_24_INDEX_7=7;
  public static final int ARR_30_INDEX_29=29;
  public static final int ARR_35_INDEX_23=23;
  public static final int ARR_77_INDEX_1=1;
  public static final int ARR_85_INDEX_1=1;
  public static final int ARR_100_INDEX_15=15;
  public static final int ARR_121_INDEX_3=3;
  public static final int ARR_133_INDEX_19=19;
  public static final int ARR_133_INDEX_73=73;
  public static final int ARR_13_INDEX_0=0;
  public static final int ARR_24_INDEX_8=8;
  public static final int ARR_30_INDEX_30=30;
  public static final int ARR_77_INDEX_2=2;
  public static final int ARR_85_INDEX_2=2;
  public static final int ARR_121_INDEX_4=4;
  public static final int ARR_133_INDEX_20=20;
  public static final int ARR_13_INDEX_1=1;
  public static final int ARR_24_INDEX_9=9;
  public static final int ARR_30_INDEX_31=31;
  public static final int ARR_36_INDEX_0=0;
  public static final int ARR_77_INDEX_3=3;
  public static final int ARR_85_INDEX_3=3;
  public static final int ARR_121_INDEX_5=5;
  public static final int ARR_133_INDEX_21=21;
  /**
   * ARR_134 has three entries, and its constants name slots 0 to 2. Slot 0 holds 16842804 and the
   * other two hold 2130969079 and 2130969080.
   */
  public static final int ARR_134_INDEX_0=0;
  public static final int ARR_13_INDEX_2=2;
  public static final int ARR_24_INDEX_10=10;
  public static final int ARR_30_INDEX_32=32;
  public static final int ARR_36_INDEX_1=1;
  public static final int ARR_77_INDEX_4=4;
  public static final int ARR_85_INDEX_4=4;
  public static final int ARR_121_INDEX_6=6;
  public static final int ARR_133_INDEX_22=22;
  public static final int ARR_134_INDEX_1=1;
  public static final int ARR_24_INDEX_11=11;
  public static final int ARR_30_INDEX_33=33;
  public static final int ARR_77_INDEX_5=5;
  public static final int ARR_85_INDEX_5=5;
  public static final int ARR_121_INDEX_7=7;
  /**
   * ARR_133_INDEX_23 reads 2130968990 and is the last index constant declared. Every field that
   * follows is an array.
   */
  public static final int ARR_133_INDEX_23=23;
  public static final int ARR_134_INDEX_2=2;
  /**
   * Each array field is final, which fixes only the reference: the language still lets any code
   * write to its elements. Such a write is then seen by every reader, and by every index constant
   * that points into that array. ARR_1 has 29 entries and no index constants in this class. It
   * shares a run of six values, 2130968956 to 2130968961, with ARR_135, at slots 3 to 8 here and 5
   * to 10 there.
   */
  public static final int[] ARR_1=new int[]{
    2130968672,
    2130968679,
    2130968680,
    2130968956,
    2130968957,
    2130968958,
    2130968959,
    2130968960,
    2130968961,
    2130969003,
    2130969029,
    2130969030,
    2130969065,
    2130969199,
    2130969207,
    2130969213,
    2130969214,
    2130969218,
    2130969243,
    2130969271,
    2130969417,
    2130969695,
    2130969759,
    2130969770,
    2130969771,
    2130969951,
    2130969955,
    2130970099,
    2130970113
  };
  /**
   * ARR_2 and ARR_3 each hold a single value, so slot 0 is their only valid position. Any other
   * position throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] ARR_2=new int[]{
    16842931
  };
  public static final int[] ARR_3=new int[]{
    16843071
  };
  /**
   * ARR_4 has length 0, so every index into it throws ArrayIndexOutOfBoundsException, and a loop
   * over it runs zero times. ARR_14 is also empty but is a separate object, so ARR_4 == ARR_14 is
   * false.
   */
  public static final int[] ARR_4=new int[]{};
  /**
   * ARR_5 has six entries and begins with the same two values as ARR_1, 2130968672 and 2130968679,
   * at slots 0 and 1. After those its content differs from ARR_1.
   */
  public static final int[] ARR_5=new int[]{
    2130968672,
    2130968679,
    2130968871,
    2130969199,
    2130969955,
    2130970113
  };
  public static final int[] ARR_6=new int[]{
    2130969096,
    2130969253
  };
  public static final int[] ARR_7=new int[]{
    16842994,
    2130968753,
    2130968758,
    2130969404,
    2130969405,
    2130969690,
    2130969874,
    2130969883
  };
  /**
   * ARR_8 holds exactly the same six values, in the same order, as ARR_124. They are still two
   * array objects. ARR_8 == ARR_124 is false, while java.util.Arrays.equals on them returns true,
   * and a write to one does not change the other.
   */
  public static final int[] ARR_8=new int[]{
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };
  public static final int[] ARR_9=new int[]{
    16842960,
    16843161
  };
  public static final int[] ARR_10=new int[]{
    16843161,
    16843849,
    16843850,
    16843851
  };
  /**
   * ARR_11 has nine entries, and its constants name every slot 0 to 8. Slot 0 is 16842964, and
   * slot 8 is 2130969939.
   */
  public static final int[] ARR_11=new int[]{
    16842964,
    16843919,
    16844096,
    2130969065,
    2130969097,
    2130969392,
    2130969393,
    2130969394,
    2130969939
  };
  public static final int[] ARR_12=new int[]{
    2130969930,
    2130969931,
    2130969935,
    2130969936
  };
  /**
   * ARR_13 has three entries, all named by constants 0 to 2: 2130969387, 2130969388 and
   * 2130969389.
   */
  public static final int[] ARR_13=new int[]{
    2130969387,
    2130969388,
    2130969389
  };
  public static final int[] ARR_14=new int[]{};
  public static final int[] ARR_15=new int[]{
    16843033,
    2130969918,
    2130970096,
    2130970097
  };
  public static final int[] ARR_16=new int[]{
    16843074,
    2130970090,
    2130970091,
    2130970092
  };
  public static final int[] ARR_17=new int[]{
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };
  public static final int[] ARR_18=new int[]{
    16842804,
    2130968662,
    2130968663,
    2130968664,
    2130968665,
    2130968666,
    2130969045,
    2130969046,
    2130969047,
    2130969048,
    2130969050,
    2130969051,
    2130969052,
    2130969053,
    2130969069,
    2130969131,
    2130969169,
    2130969178,
    2130969302,
    2130969396,
    2130970001,
    2130970058
  };
  /**
   * ARR_19 is the longest array here, with 127 entries, and has no index constants in this class.
   * Its first two values are in the lower numeric range, and the remaining 125 are in the higher
   * range, in ascending order.
   */
  public static final int[] ARR_19=new int[]{
    16842839,
    16842926,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968606,
    2130968607,
    2130968608,
    2130968609,
    2130968610,
    2130968611,
    2130968612,
    2130968613,
    2130968614,
    2130968615,
    2130968616,
    2130968617,
    2130968618,
    2130968619,
    2130968620,
    2130968621,
    2130968622,
    2130968623,
    2130968624,
    2130968630,
    2130968633,
    2130968634,
    2130968635,
    2130968636,
    2130968660,
    2130968725,
    2130968744,
    2130968745,
    2130968746,
    2130968747,
    2130968748,
    2130968760,
    2130968761,
    2130968807,
    2130968820,
    2130968884,
    2130968885,
    2130968886,
    2130968888,
    2130968889,
    2130968890,
    2130968891,
    2130968916,
    2130968918,
    2130968940,
    2130968971,
    2130969026,
    2130969027,
    2130969028,
    2130969035,
    2130969040,
    2130969058,
    2130969059,
    2130969062,
    2130969063,
    2130969064,
    2130969213,
    2130969235,
    2130969400,
    2130969401,
    2130969402,
    2130969403,
    2130969406,
    2130969407,
    2130969408,
    2130969409,
    2130969410,
    2130969411,
    2130969412,
    2130969413,
    2130969414,
    2130969730,
    2130969731,
    2130969732,
    2130969758,
    2130969760,
    2130969778,
    2130969780,
    2130969781,
    2130969782,
    2130969813,
    2130969816,
    2130969817,
    2130969818,
    2130969904,
    2130969905,
    2130969964,
    2130970024,
    2130970026,
    2130970027,
    2130970028,
    2130970030,
    2130970031,
    2130970032,
    2130970033,
    2130970045,
    2130970046,
    2130970116,
    2130970117,
    2130970120,
    2130970121,
    2130970173,
    2130970187,
    2130970188,
    2130970189,
    2130970190,
    2130970191,
    2130970192,
    2130970193,
    2130970194,
    2130970195,
    2130970196
  };
  /**
   * ARR_20 has 27 entries that ascend from 2130968658 to 2130970172. The constants for ARR_20
   * cover all 27 slots, so ARR_20_INDEX_26 reads this last value.
   */
  public static final int[] ARR_20=new int[]{
    2130968658,
    2130968673,
    2130968683,
    2130968684,
    2130968685,
    2130968686,
    2130968687,
    2130968689,
    2130968690,
    2130968691,
    2130968692,
    2130968693,
    2130968694,
    2130968695,
    2130968696,
    2130968697,
    2130968698,
    2130968699,
    2130969215,
    2130969216,
    2130969301,
    2130969597,
    2130969603,
    2130969707,
    2130969709,
    2130970171,
    2130970172
  };
  public static final int[] ARR_21=new int[]{
    16843065,
    2130969204,
    2130969245,
    2130969251,
    2130969633,
    2130969863,
    2130969865,
    2130970129,
    2130970132,
    2130970139
  };
  public static final int[] ARR_22=new int[]{
    2130968632,
    2130968681,
    2130969065,
    2130969115,
    2130969116,
    2130969117,
    2130969118,
    2130969119,
    2130969120,
    2130969121,
    2130969208,
    2130969626,
    2130969694,
    2130969722,
    2130969724,
    2130969725,
    2130969792
  };
  /**
   * ARR_23 has five entries, and its constants name only slots 0 to 2. Slots 3 and 4 hold
   * 2130969830 and 2130969838.
   */
  public static final int[] ARR_23=new int[]{
    16843072,
    2130968946,
    2130969265,
    2130969830,
    2130969838
  };
  /**
   * ARR_24 has 24 entries. Inserting or removing an entry before slot 23 would shift every later
   * slot, and each ARR_24 constant after that point would then point at a different value. Slot 12
   * holds 2130968715, and slot 23 holds 2130969862.
   */
  public static final int[] ARR_24=new int[]{
    16843039,
    16843040,
    16843840,
    2130968681,
    2130968706,
    2130968707,
    2130968708,
    2130968709,
    2130968710,
    2130968712,
    2130968713,
    2130968714,
    2130968715,
    2130969187,
    2130969537,
    2130969538,
    2130969539,
    2130969722,
    2130969724,
    2130969725,
    2130969729,
    2130969830,
    2130969838,
    2130969862
  };
  public static final int[] ARR_25=new int[]{
    2130968639
  };
  public static final int[] ARR_26=new int[]{
    2130969777,
    2130969861
  };
  /**
   * ARR_27 has 13 entries. The only named slot is 3, which holds 2130968779. Slots 8 to 12 hold
   * five of the values at slots 0 to 6 of ARR_117.
   */
  public static final int[] ARR_27=new int[]{
    16843071,
    16843072,
    2130968778,
    2130968779,
    2130968780,
    2130968782,
    2130968783,
    2130968784,
    2130968962,
    2130968963,
    2130968965,
    2130968966,
    2130968968
  };
  public static final int[] ARR_28=new int[]{
    2130968790,
    2130968791,
    2130968792,
    2130968793,
    2130968794,
    2130968795,
    2130968796,
    2130968797,
    2130968798,
    2130968799,
    2130968800
  };
  public static final int[] ARR_29=new int[]{
    16843016,
    2130968804,
    2130968805,
    2130968806
  };
  /**
   * ARR_30 has 42 entries. Slot 39 holds 2130969871, and slot 38, which has no constant, holds
   * 2130969838. The last named slot, 41, holds 2130970065.
   */
  public static final int[] ARR_30=new int[]{
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968812,
    2130968813,
    2130968817,
    2130968818,
    2130968821,
    2130968822,
    2130968823,
    2130968825,
    2130968826,
    2130968827,
    2130968828,
    2130968829,
    2130968830,
    2130968831,
    2130968836,
    2130968837,
    2130968838,
    2130968840,
    2130968864,
    2130968865,
    2130968866,
    2130968867,
    2130968868,
    2130968869,
    2130968870,
    2130969081,
    2130969205,
    2130969220,
    2130969224,
    2130969796,
    2130969830,
    2130969838,
    2130969871,
    2130970047,
    2130970065
  };
  public static final int[] ARR_31=new int[]{
    2130968811,
    2130968832,
    2130968833,
    2130968834,
    2130969822,
    2130969884,
    2130969885
  };
  public static final int[] ARR_32=new int[]{
    2130969246,
    2130969249,
    2130969250
  };
  public static final int[] ARR_33=new int[]{
    2130968860,
    2130968863
  };
  public static final int[] ARR_34=new int[]{
    2130968861,
    2130969575,
    2130969825
  };
  /**
   * ARR_35 has 24 entries, and its constants name every slot 0 to 23. Slot 23 holds 2130970115.
   */
  public static final int[] ARR_35=new int[]{
    2130968875,
    2130968876,
    2130968877,
    2130968969,
    2130969099,
    2130969100,
    2130969101,
    2130969102,
    2130969103,
    2130969104,
    2130969105,
    2130969106,
    2130969114,
    2130969180,
    2130969602,
    2130969804,
    2130969807,
    2130969940,
    2130970099,
    2130970101,
    2130970102,
    2130970109,
    2130970112,
    2130970115
  };
  public static final int[] ARR_36=new int[]{
    2130969317,
    2130969318
  };
  public static final int[] ARR_37=new int[]{
    16843173,
    16843551,
    16844359,
    2130968640,
    2130969295
  };
  public static final int[] ARR_38=new int[]{
    16843015,
    2130968750,
    2130968764,
    2130968765
  };
  /**
   * ARR_39, ARR_40 and ARR_42 share long runs of values at different slots. For example,
   * 2130969149 sits at slot 36 here, slot 37 in ARR_40 and slot 40 in ARR_42, so an index taken
   * from one of these arrays cannot be reused on another. None of the three has index constants in
   * this class.
   */
  public static final int[] ARR_39=new int[]{
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968645,
    2130968648,
    2130968701,
    2130968702,
    2130968703,
    2130968802,
    2130968951,
    2130968952,
    2130969044,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969153,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969159,
    2130969160,
    2130969161,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
    2130969191,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969349,
    2130969350,
    2130969351,
    2130969352,
    2130969353,
    2130969354,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969362,
    2130969363,
    2130969364,
    2130969366,
    2130969367,
    2130969371,
    2130969372,
    2130969373,
    2130969374,
    2130969375,
    2130969376,
    2130969377,
    2130969380,
    2130969391,
    2130969684,
    2130969685,
    2130969738,
    2130969745,
    2130969751,
    2130969772,
    2130969773,
    2130969774,
    2130970142,
    2130970144,
    2130970146,
    2130970178
  };
  /**
   * ARR_40 has 115 entries, 25 of them in the lower range before the first entry of the higher
   * range, 2130968701, at slot 25.
   */
  public static final int[] ARR_40=new int[]{
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16842996,
    16842997,
    16842998,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843701,
    16843702,
    16843840,
    16844091,
    16844092,
    2130968701,
    2130968702,
    2130968703,
    2130968802,
    2130968845,
    2130968846,
    2130968847,
    2130968848,
    2130968849,
    2130968948,
    2130968951,
    2130968952,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969153,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969159,
    2130969160,
    2130969161,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
    2130969191,
    2130969310,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969349,
    2130969350,
    2130969351,
    2130969352,
    2130969353,
    2130969354,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969362,
    2130969363,
    2130969364,
    2130969366,
    2130969367,
    2130969371,
    2130969372,
    2130969373,
    2130969374,
    2130969375,
    2130969376,
    2130969377,
    2130969380,
    2130969385,
    2130969391
  };
  public static final int[] ARR_41=new int[]{
    2130968954,
    2130969750
  };
  /**
   * ARR_42 has 122 entries. It has 29 entries in the lower range, two more than ARR_39, because it
   * adds 16843189 and 16843190 at slots 13 and 14.
   */
  public static final int[] ARR_42=new int[]{
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968645,
    2130968648,
    2130968701,
    2130968702,
    2130968703,
    2130968802,
    2130968947,
    2130968951,
    2130968952,
    2130969024,
    2130969044,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969153,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969159,
    2130969160,
    2130969161,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
    2130969191,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969349,
    2130969350,
    2130969351,
    2130969352,
    2130969353,
    2130969354,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969361,
    2130969362,
    2130969363,
    2130969364,
    2130969366,
    2130969367,
    2130969371,
    2130969372,
    2130969373,
    2130969374,
    2130969375,
    2130969376,
    2130969377,
    2130969380,
    2130969391,
    2130969684,
    2130969685,
    2130969738,
    2130969745,
    2130969751,
    2130969774,
    2130970144,
    2130970146
  };
  public static final int[] ARR_43=new int[]{
    2130969294,
    2130969938
  };
  public static final int[] ARR_44=new int[]{
    16842931,
    2130969314,
    2130969315,
    2130969316,
    2130969365,
    2130969378,
    2130969379
  };
  public static final int[] ARR_45=new int[]{
    2130968657,
    2130968997,
    2130968998,
    2130968999,
    2130969000,
    2130969001,
    2130969002,
    2130969004,
    2130969005,
    2130969006,
    2130969630
  };
  public static final int[] ARR_46=new int[]{
    2130968655,
    2130968656,
    2130968700,
    2130968883,
    2130969049,
    2130969186,
    2130969903,
    2130970071
  };
  public static final int[] ARR_47=new int[]{
    2130969065
  };
  public static final int[] ARR_48=new int[]{
    2130968874,
    2130969065,
    2130969107,
    2130969108,
    2130969205,
    2130969871,
    2130969876
  };
  public static final int[] ARR_49=new int[]{
    2130968704,
    2130968705
  };
  /**
   * ARR_50 has 17 entries and starts with 16842766. The same value is at slot 0 of ARR_76, ARR_90,
   * ARR_119 and ARR_133, and at slot 1 of ARR_91.
   */
  public static final int[] ARR_50=new int[]{
    16842766,
    2130968681,
    2130968682,
    2130968724,
    2130969065,
    2130969081,
    2130969122,
    2130969123,
    2130969205,
    2130969217,
    2130969599,
    2130969767,
    2130969796,
    2130969830,
    2130969838,
    2130969871,
    2130970165
  };
  public static final int[] ARR_51=new int[]{
    2130968704
  };
  public static final int[] ARR_52=new int[]{
    2130969282,
    2130969397
  };
  public static final int[] ARR_53=new int[]{
    2130969170,
    2130969171,
    2130969172,
    2130969173,
    2130969174,
    2130969175,
    2130969176
  };
  public static final int[] ARR_54=new int[]{
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969168,
    2130969177,
    2130969178,
    2130969179,
    2130970151
  };
  public static final int[] ARR_55=new int[]{
    16843017,
    16843264,
    2130969182
  };
  public static final int[] ARR_56=new int[]{
    16842755,
    16842960,
    16842961
  };
  public static final int[] ARR_57=new int[]{
    16842755,
    16842961
  };
  /**
   * ARR_58 has 12 entries, all in the lower numeric range, and has no index constants here.
   */
  public static final int[] ARR_58=new int[]{
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };
  public static final int[] ARR_59=new int[]{
    16843173,
    16844052
  };
  public static final int[] ARR_60=new int[]{
    2130968642,
    2130968716,
    2130968743,
    2130968970,
    2130968991,
    2130969237,
    2130969238,
    2130969239,
    2130969241,
    2130969720,
    2130969798,
    2130969799,
    2130969801,
    2130970180
  };
  public static final int[] ARR_61=new int[]{
    2130969537,
    2130969538,
    2130969539,
    2130969722,
    2130969724,
    2130969725,
    2130969727,
    2130969729
  };
  public static final int[] ARR_62=new int[]{
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968996,
    2130969185,
    2130969684,
    2130969686,
    2130970142,
    2130970144,
    2130970146
  };
  public static final int[] ARR_63=new int[]{
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968996,
    2130969185,
    2130969684,
    2130969686,
    2130970144,
    2130970146,
    2130970182,
    2130970183,
    2130970184,
    2130970185,
    2130970186
  };
  public static final int[] ARR_64=new int[]{
    2130968996,
    2130969044,
    2130969185,
    2130969292,
    2130969686,
    2130969738,
    2130969740,
    2130969741,
    2130969742,
    2130969743,
    2130969886,
    2130970144
  };
  public static final int[] ARR_65=new int[]{
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968996,
    2130969185,
    2130969684,
    2130969686,
    2130970144,
    2130970146,
    2130970181,
    2130970182,
    2130970183,
    2130970184,
    2130970185
  };
  public static final int[] ARR_66=new int[]{
    2130969185,
    2130969686,
    2130969687,
    2130969688,
    2130969711,
    2130969713,
    2130969714,
    2130970148,
    2130970149,
    2130970150,
    2130970175,
    2130970176,
    2130970177
  };
  public static final int[] ARR_67=new int[]{
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968701,
    2130968702,
    2130968703,
    2130968802,
    2130968951,
    2130968952,
    2130969191,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969349,
    2130969350,
    2130969351,
    2130969352,
    2130969354,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969362,
    2130969363,
    2130969364,
    2130969366,
    2130969367,
    2130969371,
    2130969372,
    2130969373,
    2130969374,
    2130969375,
    2130969376,
    2130969377,
    2130969380,
    2130969391,
    2130969598,
    2130969605,
    2130969632,
    2130969637
  };
  public static final int[] ARR_68=new int[]{
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130969030,
    2130969038,
    2130969624,
    2130969869
  };
  public static final int[] ARR_69=new int[]{
    16842931,
    16842996,
    16842997,
    16843137
  };
  public static final int[] ARR_70=new int[]{
    2130969242,
    2130969247,
    2130970138
  };
  public static final int[] ARR_71=new int[]{
    16843436,
    16843437
  };
  public static final int[] ARR_72=new int[]{
    2130968674,
    2130968675,
    2130968676,
    2130968677,
    2130968681
  };
  public static final int[] ARR_73=new int[]{
    2130969547,
    2130969548,
    2130969549,
    2130969550,
    2130969551,
    2130969552
  };
  public static final int[] ARR_74=new int[]{
    16843296,
    16843916,
    2130969057,
    2130969879,
    2130969880,
    2130969881,
    2130969882
  };
  /**
   * ARR_75 has 22 entries: six in the lower range at slots 0 to 5, then 16 in the higher range up
   * to 2130970114.
   */
  public static final int[] ARR_75=new int[]{
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968681,
    2130968682,
    2130968979,
    2130969065,
    2130969218,
    2130969221,
    2130969222,
    2130969223,
    2130969225,
    2130969228,
    2130969796,
    2130969830,
    2130969838,
    2130969943,
    2130969944,
    2130970114
  };
  public static final int[] ARR_76=new int[]{
    16842766,
    2130968810,
    2130969822,
    2130969885
  };
  /**
   * ARR_77 has 11 entries. Slot 0 holds 16843277, and the named slots 1 to 10 run from 2130968681
   * to 2130970204.
   */
  public static final int[] ARR_77=new int[]{
    16843277,
    2130968681,
    2130969010,
    2130969011,
    2130969012,
    2130969013,
    2130969700,
    2130969779,
    2130970202,
    2130970203,
    2130970204
  };
  public static final int[] ARR_78=new int[]{
    16843191,
    16843192,
    16843193,
    16843194,
    2130969263,
    2130969275,
    2130969276,
    2130969283,
    2130969284,
    2130969289
  };
  /**
   * ARR_79 has 13 entries. Its named slots are 0 to 7, 11 and 12. Slot 12 holds 2130969944, the
   * last entry.
   */
  public static final int[] ARR_79=new int[]{
    16843237,
    2130968781,
    2130968812,
    2130968814,
    2130968815,
    2130968816,
    2130968817,
    2130969796,
    2130969830,
    2130969838,
    2130969932,
    2130969943,
    2130969944
  };
  public static final int[] ARR_80=new int[]{
    16843015,
    2130968750,
    2130968752,
    2130968754,
    2130968755,
    2130968764,
    2130968801,
    2130968819,
    2130969085,
    2130969092,
    2130970167
  };
  public static final int[] ARR_81=new int[]{
    2130969933,
    2130969934
  };
  public static final int[] ARR_82=new int[]{
    2130969031,
    2130969036,
    2130969037,
    2130969039,
    2130969303
  };
  public static final int[] ARR_83=new int[]{
    2130968764,
    2130970167
  };
  public static final int[] ARR_84=new int[]{
    2130969830,
    2130969838
  };
  public static final int[] ARR_85=new int[]{
    2130970075,
    2130970076,
    2130970077,
    2130970078,
    2130970133,
    2130970134,
    2130970135
  };
  /**
   * ARR_86 has three entries, and all three are named by constants.
   */
  public static final int[] ARR_86=new int[]{
    16843958,
    16844159,
    2130969396
  };
  public static final int[] ARR_87=new int[]{
    16842804,
    16844159,
    2130969396
  };
  public static final int[] ARR_88=new int[]{
    2130968681,
    2130968862,
    2130969293
  };
  public static final int[] ARR_89=new int[]{
    2130969418,
    2130969420,
    2130969694,
    2130969952,
    2130970100
  };
  public static final int[] ARR_90=new int[]{
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };
  public static final int[] ARR_91=new int[]{
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968605,
    2130968625,
    2130968627,
    2130968641,
    2130968955,
    2130969225,
    2130969228,
    2130969708,
    2130969864,
    2130970123
  };
  public static final int[] ARR_92=new int[]{
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130969766,
    2130969945
  };
  public static final int[] ARR_93=new int[]{
    2130969638,
    2130969639,
    2130969640,
    2130969641,
    2130969642,
    2130969643
  };
  public static final int[] ARR_94=new int[]{
    2130968645,
    2130968648,
    2130969044,
    2130969683,
    2130969685,
    2130969738,
    2130969772,
    2130969773,
    2130969774,
    2130970144
  };
  public static final int[] ARR_95=new int[]{
    2130969712,
    2130969715
  };
  public static final int[] ARR_96=new int[]{
    2130968652,
    2130968993,
    2130969310,
    2130969644,
    2130969684,
    2130969872
  };
  public static final int[] ARR_97=new int[]{
    2130969014,
    2130969311
  };
  public static final int[] ARR_98=new int[]{
    2130969997,
    2130969998,
    2130969999
  };
  public static final int[] ARR_99=new int[]{
    16843093,
    16843097,
    16843173,
    2130969536,
    2130969830
  };
  /**
   * ARR_100 has 16 entries, and its constants name every slot 0 to 15. Slot 15 holds 2130969625.
   */
  public static final int[] ARR_100=new int[]{
    2130968628,
    2130968681,
    2130969065,
    2130969261,
    2130969262,
    2130969267,
    2130969268,
    2130969272,
    2130969273,
    2130969274,
    2130969286,
    2130969287,
    2130969288,
    2130969289,
    2130969300,
    2130969625
  };
  public static final int[] ARR_101=new int[]{
    2130969194,
    2130969270,
    2130969627,
    2130969722,
    2130969727,
    2130969729,
    2130969830,
    2130969838
  };
  public static final int[] ARR_102=new int[]{
    16842931,
    16842964,
    16842973,
    16843039,
    2130968727,
    2130969036,
    2130969037,
    2130969055,
    2130969065,
    2130969194,
    2130969262,
    2130969264,
    2130969266,
    2130969267,
    2130969268,
    2130969269,
    2130969274,
    2130969275,
    2130969276,
    2130969277,
    2130969278,
    2130969279,
    2130969280,
    2130969281,
    2130969285,
    2130969287,
    2130969289,
    2130969290,
    2130969625,
    2130969830,
    2130969838,
    2130969946,
    2130969947,
    2130969948,
    2130969949,
    2130970124
  };
  public static final int[] ARR_103=new int[]{
    2130968859,
    2130969995
  };
  public static final int[] ARR_104=new int[]{
    2130968659,
    2130969041,
    2130969042,
    2130969043,
    2130969395,
    2130969594,
    2130969604,
    2130969689,
    2130969698,
    2130969717,
    2130969797,
    2130969913,
    2130969914,
    2130969915,
    2130969916,
    2130969917,
    2130970125,
    2130970126,
    2130970127
  };
  public static final int[] ARR_105=new int[]{
    16843126,
    16843465,
    2130969719
  };
  public static final int[] ARR_106=new int[]{
    2130969929
  };
  public static final int[] ARR_107=new int[]{
    16842972,
    16843551,
    2130969353,
    2130969684,
    2130970178
  };
  /**
   * ARR_108 has length 1, and only ARR_108_INDEX_0 fits it.
   */
  public static final int[] ARR_108=new int[]{
    2130969575
  };
  public static final int[] ARR_109=new int[]{
    2130969635,
    2130970170
  };
  public static final int[] ARR_110=new int[]{
    2130969721,
    2130969728
  };
  /**
   * ARR_111 has 12 entries, of which only slot 0, 16842948, is named.
   */
  public static final int[] ARR_111=new int[]{
    16842948,
    16842987,
    16842993,
    2130969124,
    2130969125,
    2130969126,
    2130969127,
    2130969128,
    2130969312,
    2130969795,
    2130969892,
    2130969919
  };
  public static final int[] ARR_112=new int[]{
    2130969254
  };
  public static final int[] ARR_113=new int[]{
    2130968711
  };
  public static final int[] ARR_114=new int[]{
    16842804,
    16843087,
    16843088,
    2130968681,
    2130969015,
    2130969018,
    2130969065,
    2130969181,
    2130969206,
    2130969694,
    2130969943,
    2130969944,
    2130970098
  };
  public static final int[] ARR_115=new int[]{
    16842804,
    16842970,
    16843039,
    16843087,
    16843088,
    16843296,
    16843364,
    2130968646,
    2130968647,
    2130968661,
    2130968669,
    2130968681,
    2130968864,
    2130968945,
    2130969017,
    2130969188,
    2130969194,
    2130969206,
    2130969229,
    2130969309,
    2130969775,
    2130969776,
    2130969810,
    2130969811,
    2130969812,
    2130969950,
    2130969959,
    2130970166,
    2130970179
  };
  public static final int[] ARR_116=new int[]{
    2130968974,
    2130968975,
    2130968976,
    2130968977,
    2130968978,
    2130968980,
    2130968981,
    2130968982,
    2130968983,
    2130968984
  };
  /**
   * ARR_117 has 11 entries. Its slots 0 to 6 hold seven consecutive values, 2130968962 to
   * 2130968968.
   */
  public static final int[] ARR_117=new int[]{
    2130968962,
    2130968963,
    2130968964,
    2130968965,
    2130968966,
    2130968967,
    2130968968,
    2130969830,
    2130969838,
    2130969943,
    2130969944
  };
  /**
   * ARR_118 has eight entries. The named slots 2 to 6 hold 16843840, 2130968681, 2130968706,
   * 2130968973 and 2130969830.
   */
  public static final int[] ARR_118=new int[]{
    16843039,
    16843040,
    16843840,
    2130968681,
    2130968706,
    2130968973,
    2130969830,
    2130969838
  };
  public static final int[] ARR_119=new int[]{
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130969192,
    2130969193,
    2130969296,
    2130969298,
    2130969636,
    2130970072,
    2130970073,
    2130970074,
    2130970079,
    2130970080,
    2130970081,
    2130970085,
    2130970086,
    2130970087,
    2130970088,
    2130970089,
    2130970093,
    2130970094,
    2130970095,
    2130970129,
    2130970130,
    2130970131,
    2130970136,
    2130970137,
    2130970138
  };
  public static final int[] ARR_120=new int[]{
    2130969889,
    2130969890,
    2130969891
  };
  /**
   * ARR_121 has ten entries, all named. It begins with the single lower-range value 16843039.
   */
  public static final int[] ARR_121=new int[]{
    16843039,
    2130968626,
    2130968649,
    2130968678,
    2130968681,
    2130968682,
    2130969065,
    2130969595,
    2130969830,
    2130969838
  };
  public static final int[] ARR_122=new int[]{
    16842930,
    16843126,
    16843131,
    16843362,
    2130969759
  };
  public static final int[] ARR_123=new int[]{
    16842960,
    2130968953
  };
  /**
   * ARR_124 repeats the content of ARR_8 in a separate array object.
   */
  public static final int[] ARR_124=new int[]{
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };
  public static final int[] ARR_125=new int[]{
    16843161
  };
  public static final int[] ARR_126=new int[]{
    2130969019
  };
  public static final int[] ARR_127=new int[]{
    16843044,
    16843045,
    16843074,
    2130969873,
    2130969911,
    2130969962,
    2130969963,
    2130969965,
    2130970082,
    2130970083,
    2130970084,
    2130970128,
    2130970140,
    2130970141
  };
  public static final int[] ARR_128=new int[]{
    2130970167
  };
  public static final int[] ARR_129=new int[]{
    16842754,
    16842994,
    16843087
  };
  public static final int[] ARR_130=new int[]{
    2130969966,
    2130969967,
    2130969968,
    2130969969,
    2130969970,
    2130969971,
    2130969972,
    2130969973,
    2130969974,
    2130969975,
    2130969976,
    2130969977,
    2130969978,
    2130969979,
    2130969980,
    2130969981,
    2130969982,
    2130969983,
    2130969984,
    2130969985,
    2130969986,
    2130969987,
    2130969989,
    2130969990,
    2130969992,
    2130969993,
    2130969994
  };
  /**
   * ARR_131 has 16 entries, 12 of them in the lower range. Its last four entries, 2130969169,
   * 2130969178, 2130970001 and 2130970058, are also the last four entries of ARR_18.
   */
  public static final int[] ARR_131=new int[]{
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969169,
    2130969178,
    2130970001,
    2130970058
  };
  public static final int[] ARR_132=new int[]{
    2130970052
  };
  /**
   * ARR_133 has 74 entries: seven in the lower range, then 67 in the higher range, ending at
   * 2130969958 in slot 73, the last named slot.
   */
  public static final int[] ARR_133=new int[]{
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968732,
    2130968733,
    2130968734,
    2130968735,
    2130968736,
    2130968737,
    2130968738,
    2130968739,
    2130968740,
    2130968741,
    2130968742,
    2130968985,
    2130968986,
    2130968987,
    2130968988,
    2130968989,
    2130968990,
    2130968994,
    2130968995,
    2130969071,
    2130969072,
    2130969073,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969086,
    2130969087,
    2130969088,
    2130969089,
    2130969090,
    2130969091,
    2130969093,
    2130969094,
    2130969098,
    2130969200,
    2130969201,
    2130969202,
    2130969203,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969733,
    2130969734,
    2130969735,
    2130969736,
    2130969737,
    2130969747,
    2130969748,
    2130969749,
    2130969763,
    2130969764,
    2130969765,
    2130969830,
    2130969838,
    2130969922,
    2130969923,
    2130969924,
    2130969925,
    2130969926,
    2130969927,
    2130969928,
    2130969956,
    2130969957,
    2130969958
  };
  /**
   * ARR_134 holds three values, and its constants name all three slots.
   */
  public static final int[] ARR_134=new int[]{
    16842804,
    2130969079,
    2130969080
  };
  public static final int[] ARR_135=new int[]{
    16842927,
    16843072,
    2130968751,
    2130968872,
    2130968873,
    2130968956,
    2130968957,
    2130968958,
    2130968959,
    2130968960,
    2130968961,
    2130969417,
    2130969419,
    2130969596,
    2130969625,
    2130969692,
    2130969693,
    2130969759,
    2130969951,
    2130969953,
    2130969954,
    2130970099,
    2130970103,
    2130970104,
    2130970105,
    2130970106,
    2130970107,
    2130970108,
    2130970110,
    2130970111
  };
  public static final int[] ARR_136=new int[]{
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130968681,
    2130969870
  };
  public static final int[] ARR_137=new int[]{
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130970142
  };
  public static final int[] ARR_138=new int[]{
    16842960,
    2130968667,
    2130968949,
    2130968950,
    2130969060,
    2130969311,
    2130969681,
    2130969738,
    2130969920,
    2130970143,
    2130970145
  };
  public static final int[] ARR_139=new int[]{
    2130968953,
    2130969788,
    2130969789,
    2130969790,
    2130969791
  };
  public static final int[] ARR_140=new int[]{
    16842752,
    16842970,
    2130969723,
    2130969726,
    2130970070
  };
  public static final int[] ARR_141=new int[]{
    16842964,
    2130968681,
    2130968682
  };
  public static final int[] ARR_142=new int[]{
    16842948
  };
  /**
   * ARR_143 is the last array and holds three values in the lower range. It has no index constants
   * in this class.
   */
  public static final int[] ARR_143=new int[]{
    16842960,
    16842994,
    16842995
  };
}
