/*
 * Holds fixed lookup data and no behaviour: int arrays of attribute resource ids, and int
 * constants that name positions inside those arrays. A caller picks an array, then reads an entry
 * from it with one of the position constants. Nothing in the class ties a given constant to a
 * given array, so that pairing is kept only by the code that uses them. All members are static
 * final and set when the class is initialised, and there are no methods, so there is no call order
 * to keep.
 */
package app.ui.attrs;

/**
 * Styled-attribute tables: the int arrays list attribute resource ids, the int
 * constants are positions within those arrays.
 */
public final class StyleableIndex{
    /**
     * Every position constant lies between 0 and 64. Because each is a static final int with a
     * constant initializer, javac copies its value into each class that uses it, so a changed
     * value here reaches already compiled callers only after they are rebuilt too.
     */
    public static final int INDEX_1 = 19;
    public static final int INDEX_2 = 24;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 47;
    /**
     * Values repeat across constants: 0, 1 and 2 each appear many times. This is expected, since a
     * constant is only a position and constants used with different arrays can name the same slot.
     */
    public static final int INDEX_5 = 0;
    public static final int INDEX_6 = 1;
    public static final int INDEX_7 = 12;
    public static final int INDEX_8 = 2;
    public static final int INDEX_9 = 2;
    public static final int INDEX_10 = 1;
    /**
     * A position of 42 or more fits only ARRAY_33, the one array with more than 42 entries. It has
     * 65, so its positions run from 0 to 64. Used with any other array here, 58 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_11 = 58;
    public static final int INDEX_12 = 6;
    public static final int INDEX_13 = 2;
    public static final int INDEX_14 = 29;
    public static final int INDEX_15 = 32;
    public static final int INDEX_16 = 30;
    public static final int INDEX_17 = 1;
    public static final int INDEX_18 = 3;
    public static final int INDEX_19 = 2;
    public static final int INDEX_20 = 25;
    public static final int INDEX_21 = 1;
    public static final int INDEX_22 = 1;
    /**
     * Worked example: position 36 reads 2130969368 from ARRAY_5 and 2130969005 from ARRAY_33. The
     * same position gives a different id in each array, so a constant is only meaningful for the
     * array it was made for.
     */
    public static final int INDEX_23 = 36;
    public static final int INDEX_24 = 14;
    public static final int INDEX_25 = 59;
    public static final int INDEX_26 = 5;
    public static final int INDEX_27 = 1;
    public static final int INDEX_28 = 46;
    public static final int INDEX_29 = 7;
    /**
     * 10 is one past the end of the 10-entry ARRAY_18, ARRAY_19 and ARRAY_29. It can therefore
     * only index ARRAY_4, ARRAY_5, ARRAY_9, ARRAY_16, ARRAY_31 or ARRAY_33.
     */
    public static final int INDEX_30 = 10;
    public static final int INDEX_31 = 0;
    public static final int INDEX_32 = 6;
    public static final int INDEX_33 = 50;
    public static final int INDEX_34 = 4;
    public static final int INDEX_35 = 8;
    public static final int INDEX_36 = 13;
    public static final int INDEX_37 = 15;
    public static final int INDEX_38 = 1;
    public static final int INDEX_39 = 12;
    public static final int INDEX_40 = 7;
    /**
     * 32 is a valid position only in ARRAY_5, with 42 entries, and ARRAY_33, with 65. Every other
     * array ends sooner; the next longest, ARRAY_16, has 21 entries.
     */
    public static final int INDEX_41 = 32;
    public static final int INDEX_42 = 10;
    public static final int INDEX_43 = 0;
    public static final int INDEX_44 = 16;
    public static final int INDEX_45 = 9;
    public static final int INDEX_46 = 6;
    public static final int INDEX_47 = 12;
    public static final int INDEX_48 = 38;
    public static final int INDEX_49 = 54;
    public static final int INDEX_50 = 10;
    public static final int INDEX_51 = 2;
    public static final int INDEX_52 = 5;
    public static final int INDEX_53 = 0;
    public static final int INDEX_54 = 7;
    public static final int INDEX_55 = 11;
    public static final int INDEX_56 = 42;
    public static final int INDEX_57 = 9;
    public static final int INDEX_58 = 2;
    /**
     * 41 is the last position of ARRAY_5 and reads 2130969524 there. In ARRAY_33 the same position
     * reads 2130969016.
     */
    public static final int INDEX_59 = 41;
    public static final int INDEX_60 = 4;
    public static final int INDEX_61 = 2;
    public static final int INDEX_62 = 3;
    public static final int INDEX_63 = 0;
    public static final int INDEX_64 = 9;
    public static final int INDEX_65 = 0;
    public static final int INDEX_66 = 14;
    public static final int INDEX_67 = 4;
    public static final int INDEX_68 = 57;
    public static final int INDEX_69 = 5;
    public static final int INDEX_70 = 13;
    public static final int INDEX_71 = 15;
    public static final int INDEX_72 = 39;
    public static final int INDEX_73 = 26;
    public static final int INDEX_74 = 0;
    public static final int INDEX_75 = 37;
    public static final int INDEX_76 = 19;
    public static final int INDEX_77 = 4;
    public static final int INDEX_78 = 34;
    public static final int INDEX_79 = 1;
    public static final int INDEX_80 = 61;
    public static final int INDEX_81 = 2;
    public static final int INDEX_82 = 23;
    public static final int INDEX_83 = 0;
    public static final int INDEX_84 = 9;
    public static final int INDEX_85 = 45;
    public static final int INDEX_86 = 17;
    public static final int INDEX_87 = 60;
    public static final int INDEX_88 = 5;
    public static final int INDEX_89 = 29;
    public static final int INDEX_90 = 0;
    public static final int INDEX_91 = 6;
    public static final int INDEX_92 = 1;
    public static final int INDEX_93 = 9;
    public static final int INDEX_94 = 0;
    public static final int INDEX_95 = 6;
    public static final int INDEX_96 = 1;
    public static final int INDEX_97 = 5;
    public static final int INDEX_98 = 33;
    public static final int INDEX_99 = 53;
    public static final int INDEX_100 = 15;
    public static final int INDEX_101 = 1;
    public static final int INDEX_102 = 39;
    public static final int INDEX_103 = 2;
    public static final int INDEX_104 = 0;
    public static final int INDEX_105 = 8;
    public static final int INDEX_106 = 0;
    public static final int INDEX_107 = 3;
    public static final int INDEX_108 = 25;
    public static final int INDEX_109 = 0;
    public static final int INDEX_110 = 1;
    public static final int INDEX_111 = 1;
    public static final int INDEX_112 = 2;
    public static final int INDEX_113 = 0;
    public static final int INDEX_114 = 4;
    public static final int INDEX_115 = 11;
    public static final int INDEX_116 = 0;
    public static final int INDEX_117 = 0;
    public static final int INDEX_118 = 40;
    public static final int INDEX_119 = 37;
    public static final int INDEX_120 = 13;
    public static final int INDEX_121 = 22;
    public static final int INDEX_122 = 20;
    public static final int INDEX_123 = 23;
    public static final int INDEX_124 = 20;
    public static final int INDEX_125 = 8;
    public static final int INDEX_126 = 30;
    public static final int INDEX_127 = 8;
    public static final int INDEX_128 = 9;
    public static final int INDEX_129 = 0;
    public static final int INDEX_130 = 17;
    public static final int INDEX_131 = 8;
    public static final int INDEX_132 = 4;
    public static final int INDEX_133 = 3;
    public static final int INDEX_134 = 14;
    public static final int INDEX_135 = 11;
    public static final int INDEX_136 = 10;
    public static final int INDEX_137 = 3;
    public static final int INDEX_138 = 3;
    public static final int INDEX_139 = 15;
    public static final int INDEX_140 = 1;
    public static final int INDEX_141 = 7;
    public static final int INDEX_142 = 7;
    public static final int INDEX_143 = 6;
    public static final int INDEX_144 = 34;
    public static final int INDEX_145 = 1;
    public static final int INDEX_146 = 3;
    public static final int INDEX_147 = 1;
    public static final int INDEX_148 = 13;
    public static final int INDEX_149 = 17;
    public static final int INDEX_150 = 4;
    public static final int INDEX_151 = 16;
    public static final int INDEX_152 = 0;
    public static final int INDEX_153 = 18;
    public static final int INDEX_154 = 1;
    public static final int INDEX_155 = 1;
    public static final int INDEX_156 = 36;
    public static final int INDEX_157 = 41;
    public static final int INDEX_158 = 1;
    public static final int INDEX_159 = 2;
    public static final int INDEX_160 = 4;
    public static final int INDEX_161 = 6;
    public static final int INDEX_162 = 14;
    public static final int INDEX_163 = 4;
    public static final int INDEX_164 = 6;
    public static final int INDEX_165 = 7;
    public static final int INDEX_166 = 5;
    public static final int INDEX_167 = 33;
    public static final int INDEX_168 = 19;
    public static final int INDEX_169 = 18;
    public static final int INDEX_170 = 27;
    public static final int INDEX_171 = 3;
    public static final int INDEX_172 = 4;
    public static final int INDEX_173 = 8;
    public static final int INDEX_174 = 2;
    public static final int INDEX_175 = 48;
    public static final int INDEX_176 = 5;
    public static final int INDEX_177 = 31;
    public static final int INDEX_178 = 14;
    public static final int INDEX_179 = 0;
    public static final int INDEX_180 = 6;
    public static final int INDEX_181 = 2;
    public static final int INDEX_182 = 1;
    /**
     * 63 is the second-to-last position of ARRAY_33 and reads 2130969456.
     */
    public static final int INDEX_183 = 63;
    public static final int INDEX_184 = 8;
    public static final int INDEX_185 = 7;
    public static final int INDEX_186 = 3;
    public static final int INDEX_187 = 1;
    public static final int INDEX_188 = 28;
    public static final int INDEX_189 = 6;
    public static final int INDEX_190 = 8;
    public static final int INDEX_191 = 13;
    public static final int INDEX_192 = 1;
    public static final int INDEX_193 = 2;
    public static final int INDEX_194 = 7;
    public static final int INDEX_195 = 0;
    public static final int INDEX_196 = 3;
    public static final int INDEX_197 = 49;
    public static final int INDEX_198 = 0;
    public static final int INDEX_199 = 0;
    public static final int INDEX_200 = 21;
    public static final int INDEX_201 = 12;
    public static final int INDEX_202 = 52;
    public static final int INDEX_203 = 27;
    public static final int INDEX_204 = 19;
    public static final int INDEX_205 = 2;
    public static final int INDEX_206 = 0;
    public static final int INDEX_207 = 5;
    public static final int INDEX_208 = 7;
    public static final int INDEX_209 = 21;
    public static final int INDEX_210 = 0;
    public static final int INDEX_211 = 7;
    public static final int INDEX_212 = 51;
    public static final int INDEX_213 = 7;
    public static final int INDEX_214 = 44;
    public static final int INDEX_215 = 4;
    public static final int INDEX_216 = 8;
    public static final int INDEX_217 = 1;
    public static final int INDEX_218 = 16;
    public static final int INDEX_219 = 28;
    public static final int INDEX_220 = 1;
    public static final int INDEX_221 = 5;
    public static final int INDEX_222 = 0;
    public static final int INDEX_223 = 26;
    public static final int INDEX_224 = 0;
    public static final int INDEX_225 = 12;
    public static final int INDEX_226 = 43;
    public static final int INDEX_227 = 5;
    /**
     * 20 is the last position of ARRAY_16 and reads 2130969447 there. It is one past the end of
     * the 20-entry ARRAY_9, so it cannot be used with that array.
     */
    public static final int INDEX_228 = 20;
    public static final int INDEX_229 = 18;
    public static final int INDEX_230 = 9;
    public static final int INDEX_231 = 1;
    public static final int INDEX_232 = 9;
    public static final int INDEX_233 = 12;
    public static final int INDEX_234 = 0;
    public static final int INDEX_235 = 0;
    /**
     * Worked example: 16 reads 2130969390 from ARRAY_4, the second-to-last of its 18 entries. The
     * same id sits at other positions in other arrays.
     */
    public static final int INDEX_236 = 16;
    public static final int INDEX_237 = 40;
    public static final int INDEX_238 = 22;
    public static final int INDEX_239 = 24;
    public static final int INDEX_240 = 0;
    public static final int INDEX_241 = 10;
    public static final int INDEX_242 = 1;
    public static final int INDEX_243 = 1;
    public static final int INDEX_244 = 6;
    public static final int INDEX_245 = 2;
    public static final int INDEX_246 = 6;
    public static final int INDEX_247 = 35;
    public static final int INDEX_248 = 3;
    public static final int INDEX_249 = 9;
    public static final int INDEX_250 = 5;
    public static final int INDEX_251 = 31;
    public static final int INDEX_252 = 4;
    public static final int INDEX_253 = 0;
    public static final int INDEX_254 = 2;
    public static final int INDEX_255 = 0;
    public static final int INDEX_256 = 14;
    public static final int INDEX_257 = 15;
    public static final int INDEX_258 = 4;
    public static final int INDEX_259 = 62;
    public static final int INDEX_260 = 0;
    public static final int INDEX_261 = 11;
    public static final int INDEX_262 = 2;
    public static final int INDEX_263 = 35;
    public static final int INDEX_264 = 3;
    public static final int INDEX_265 = 2;
    public static final int INDEX_266 = 10;
    public static final int INDEX_267 = 6;
    public static final int INDEX_268 = 0;
    public static final int INDEX_269 = 5;
    public static final int INDEX_270 = 16;
    public static final int INDEX_271 = 1;
    public static final int INDEX_272 = 11;
    public static final int INDEX_273 = 1;
    public static final int INDEX_274 = 2;
    /**
     * 64 is the largest position constant and equals the last position of ARRAY_33, where it reads
     * 2130969457. A position of 65 would be one past the end of every array here.
     */
    public static final int INDEX_275 = 64;
    /**
     * Each array lists its entries in ascending numeric order, so the smaller values come before
     * the larger ones. Constants refer to entries only by position, so inserting or removing an
     * entry shifts every later entry. Each constant that points at or past the change must then be
     * updated to match. Unlike the position constants, the arrays are not compile-time constants;
     * callers read them from this class at run time.
     */
    public static final int[] ARRAY_1 = new int[]{16842964, 16843919, 16844096, 2130968916, 2130968937, 2130969144, 2130969145, 2130969444};
    public static final int[] ARRAY_2 = new int[]{2130969141, 2130969142};
    public static final int[] ARRAY_3 = new int[]{2130968641, 2130968651, 2130968653, 2130969021, 2130969215, 2130969267, 2130969611};
    /**
     * 18 entries, positions 0 to 17.
     */
    public static final int[] ARRAY_4 = new int[]{16843039, 16843840, 2130968649, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130968999, 2130969278, 2130969280, 2130969281, 2130969284, 2130969390, 2130969393};
    /**
     * 42 entries, positions 0 to 41. The ids 2130969390 and 2130969393 sit at 37 and 38 here, at 0
     * and 1 in ARRAY_22 and at 55 and 56 in ARRAY_33. One id can therefore need a different
     * position constant for each array that holds it.
     */
    public static final int[] ARRAY_5 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968738, 2130968739, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968760, 2130968761, 2130968762, 2130968764, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968928, 2130969010, 2130969024, 2130969028, 2130969368, 2130969390, 2130969393, 2130969400, 2130969520, 2130969524};
    public static final int[] ARRAY_6 = new int[]{2130968737, 2130968756, 2130968757, 2130968758, 2130969388, 2130969416, 2130969417};
    public static final int[] ARRAY_7 = new int[]{2130968778, 2130968781};
    public static final int[] ARRAY_8 = new int[]{2130968779, 2130969207, 2130969389};
    /**
     * 20 entries, positions 0 to 19.
     */
    public static final int[] ARRAY_9 = new int[]{2130968793, 2130968794, 2130968839, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968948, 2130968995, 2130969218, 2130969373, 2130969375, 2130969445, 2130969547, 2130969549, 2130969550, 2130969560};
    public static final int[] ARRAY_10 = new int[]{2130969085, 2130969086};
    public static final int[] ARRAY_11 = new int[]{2130968682, 2130968683};
    /**
     * Holds only the first entry of ARRAY_11. Position 0 reads the same id from both arrays, while
     * position 1 exists only in ARRAY_11.
     */
    public static final int[] ARRAY_12 = new int[]{2130968682};
    public static final int[] ARRAY_13 = new int[]{2130969062, 2130969148};
    public static final int[] ARRAY_14 = new int[]{16843017, 16843264, 2130968996};
    public static final int[] ARRAY_15 = new int[]{16843296};
    /**
     * 21 entries, positions 0 to 20; this is the longest array after ARRAY_5 and ARRAY_33.
     */
    public static final int[] ARRAY_16 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650, 2130968849, 2130968916, 2130969023, 2130969025, 2130969026, 2130969027, 2130969029, 2130969030, 2130969368, 2130969390, 2130969393, 2130969446, 2130969447};
    public static final int[] ARRAY_17 = new int[]{2130968736, 2130969388, 2130969417};
    public static final int[] ARRAY_18 = new int[]{16843277, 2130968873, 2130968874, 2130968875, 2130968876, 2130969265, 2130969356, 2130969631, 2130969632, 2130969633};
    public static final int[] ARRAY_19 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969046, 2130969055, 2130969056, 2130969063, 2130969064, 2130969068};
    public static final int[] ARRAY_20 = new int[]{2130968723, 2130969607};
    /**
     * ARRAY_20 and ARRAY_21 have equal contents but are separate objects. Arrays.equals on them
     * gives true while == gives false, and writing an element of one leaves the other unchanged.
     */
    public static final int[] ARRAY_21 = new int[]{2130968723, 2130969607};
    public static final int[] ARRAY_22 = new int[]{2130969390, 2130969393};
    public static final int[] ARRAY_23 = new int[]{16843958, 16844159, 2130969147};
    /**
     * Differs from ARRAY_23 only at position 0; positions 1 and 2 read the same ids from both
     * arrays.
     */
    public static final int[] ARRAY_24 = new int[]{16842804, 16844159, 2130969147};
    public static final int[] ARRAY_25 = new int[]{2130968780, 2130969071};
    public static final int[] ARRAY_26 = new int[]{2130969259, 2130969451, 2130969548};
    public static final int[] ARRAY_27 = new int[]{2130969207};
    public static final int[] ARRAY_28 = new int[]{2130968689};
    public static final int[] ARRAY_29 = new int[]{2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854};
    public static final int[] ARRAY_30 = new int[]{16843039, 2130968608, 2130968622, 2130968646, 2130968649, 2130968650, 2130968916, 2130969213};
    /**
     * 16 entries, positions 0 to 15. The first twelve are the smaller values and the last four the
     * larger ones, in keeping with the ascending order.
     */
    public static final int[] ARRAY_31 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968984, 2130968993, 2130969495, 2130969523};
    public static final int[] ARRAY_32 = new int[]{2130969521};
    /**
     * 65 entries, positions 0 to 64, making this the longest array and the only one that position
     * constants from 42 upward can index. Worked example: the first five entries are the smaller
     * values, so position 5 reads 2130968699, the first of the larger ones.
     */
    public static final int[] ARRAY_33 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968938, 2130969005, 2130969006, 2130969007, 2130969008, 2130969015, 2130969016, 2130969017, 2130969018, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969333, 2130969334, 2130969335, 2130969344, 2130969345, 2130969346, 2130969390, 2130969393, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969455, 2130969456, 2130969457};
    /**
     * Three entries, positions 0 to 2. Its first id, 16842804, is also at position 0 of ARRAY_5
     * and ARRAY_24.
     */
    public static final int[] ARRAY_34 = new int[]{16842804, 2130968926, 2130968927};

}
