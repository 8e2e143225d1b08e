/*
 * Holds two kinds of public static data: int arrays of attribute ids, and int positions meant for
 * indexing into such arrays. Nothing is computed here. Each value comes from an initializer or,
 * for an INDEX field with none, from Java's default of 0, and all are set when the class is first
 * initialized. An array and an index are linked only by position, so an INDEX value fits one
 * array's order of entries and must be below that array's length. No field is final, so any code
 * can replace an array, write into its elements or reassign an index, and every later read sees
 * the change.
 */
package app.resources;

// Styleable attribute id arrays and the attribute indices into them.
public abstract class ResourceIds {

	/**
	 * Holds 29 values, so valid positions are 0 to 28; the trailing comma after the last value
	 * adds no element. The values run in ascending order, so Arrays.binarySearch gives a value's
	 * position, e.g. 2130969451 is found at position 26.
	 */
	public static int[] IDS_a = new int[]{
		2130968678,
		2130968685,
		2130968686,
		2130968861,
		2130968862,
		2130968863,
		2130968864,
		2130968865,
		2130968866,
		2130968904,
		2130968920,
		2130968921,
		2130968952,
		2130969055,
		2130969062,
		2130969068,
		2130969069,
		2130969073,
		2130969086,
		2130969107,
		2130969221,
		2130969309,
		2130969355,
		2130969362,
		2130969363,
		2130969447,
		2130969451,
		2130969563,
		2130969576,
	};

	/**
	 * A single entry, so 0 is the only valid position. The trailing comma adds no second slot, and
	 * reading position 1 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] IDS_b = new int[]{
		16842931,
	};

	public static int[] IDS_c = new int[]{
		16843071
	};

	/**
	 * Length 0, so every index throws ArrayIndexOutOfBoundsException, including 0, the default
	 * held by the INDEX fields that have no initializer. A loop over this array runs zero times.
	 */
	public static int[] IDS_d = new int[]{
	};

	/**
	 * Five of its six values also appear in IDS_a, but at other positions: 2130969451 is at
	 * position 4 here and at 26 in IDS_a. An index worked out for one array's layout therefore
	 * reads a different value from the other.
	 */
	public static int[] IDS_e = new int[]{
		2130968678,
		2130968685,
		2130968800,
		2130969055,
		2130969451,
		2130969576,
	};

	public static int[] IDS_f = new int[]{
		2130968974,
		2130969092,
	};

	/**
	 * Eight entries, at positions 0 to 7, with the values near 16.8 million placed before those
	 * near 2.13 billion. Values as high as 2130969633 in IDS_c3 are still below Integer.MAX_VALUE
	 * of 2147483647, so each literal is a positive int.
	 */
	public static int[] IDS_g = new int[]{
		16842994,
		2130968736,
		2130968737,
		2130969210,
		2130969211,
		2130969305,
		2130969407,
		2130969409,
	};

	/**
	 * Holds the same six values in the same order as IDS_U4. Each initializer creates its own
	 * array object, though, so writing an element through one field leaves the other array
	 * unchanged.
	 */
	public static int[] IDS_h = new int[]{
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};

	public static int[] IDS_i = new int[]{
		16842960,
		16843161,
	};

	/**
	 * Begins with 16843161, which is position 1 of IDS_i and position 0 of IDS_V4, so the index of
	 * one value depends on which array it is read from.
	 */
	public static int[] IDS_j = new int[]{
		16843161,
		16843849,
		16843850,
		16843851,
	};

	public static int[] IDS_k = new int[]{
		16842964,
		16843919,
		16844096,
		2130968952,
		2130968975,
		2130969200,
		2130969201,
		2130969437,
	};

	public static int[] IDS_t = new int[]{
		2130969431,
		2130969432,
		2130969434,
		2130969435,
	};

	public static int[] IDS_u = new int[]{
		2130969197,
		2130969198,
		2130969199
	};

	public static int[] IDS_y = new int[]{
		16843033,
		2130969422,
		2130969561,
		2130969562,
	};

	public static int[] IDS_z = new int[]{
		16843074,
		2130969557,
		2130969558,
		2130969559,
	};

	public static int[] IDS_A = new int[]{
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};

	/**
	 * Holds 22 entries and ends with four values that also close IDS_B5, at other positions. For
	 * example, 2130969492 is at position 20 here and at position 14 in IDS_B5.
	 */
	public static int[] IDS_B = new int[]{
		16842804,
		2130968672,
		2130968673,
		2130968674,
		2130968675,
		2130968676,
		2130968933,
		2130968934,
		2130968935,
		2130968936,
		2130968938,
		2130968939,
		2130968940,
		2130968941,
		2130968956,
		2130969004,
		2130969035,
		2130969044,
		2130969133,
		2130969203,
		2130969492,
		2130969541,
	};

	/**
	 * The second-largest array, with 127 entries at positions 0 to 126. Positions 2 to 14 hold
	 * 2130968576 to 2130968588 in steps of one, so value minus 2130968576 plus 2 gives the
	 * position there. 2130968589 is absent, so from 2130968590 onward that formula is one too
	 * high: 2130968590 sits at 15, not 16.
	 */
	public static int[] IDS_C = new int[]{
		16842839,
		16842926,
		2130968576,
		2130968577,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968590,
		2130968591,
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
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968612,
		2130968655,
		2130968656,
		2130968657,
		2130968658,
		2130968671,
		2130968711,
		2130968729,
		2130968730,
		2130968731,
		2130968732,
		2130968733,
		2130968739,
		2130968740,
		2130968755,
		2130968764,
		2130968813,
		2130968814,
		2130968815,
		2130968817,
		2130968818,
		2130968819,
		2130968820,
		2130968837,
		2130968839,
		2130968850,
		2130968876,
		2130968917,
		2130968918,
		2130968919,
		2130968923,
		2130968928,
		2130968945,
		2130968946,
		2130968949,
		2130968950,
		2130968951,
		2130969068,
		2130969084,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969212,
		2130969213,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969218,
		2130969219,
		2130969220,
		2130969333,
		2130969334,
		2130969335,
		2130969354,
		2130969356,
		2130969367,
		2130969369,
		2130969370,
		2130969371,
		2130969388,
		2130969389,
		2130969390,
		2130969391,
		2130969419,
		2130969420,
		2130969458,
		2130969515,
		2130969517,
		2130969518,
		2130969519,
		2130969521,
		2130969522,
		2130969523,
		2130969524,
		2130969530,
		2130969531,
		2130969578,
		2130969579,
		2130969581,
		2130969582,
		2130969612,
		2130969621,
		2130969622,
		2130969623,
		2130969624,
		2130969625,
		2130969626,
		2130969627,
		2130969628,
		2130969629,
		2130969630
	};

	public static int[] IDS_D = new int[]{
		2130968679,
		2130968689,
		2130968690,
		2130968692,
		2130968693,
		2130968694,
		2130969070,
		2130969071,
		2130969264,
		2130969315,
		2130969610,
		2130969611
	};

	public static int[] IDS_Q = new int[]{
		16843065,
		2130969060,
		2130969087,
		2130969274,
		2130969400,
		2130969402,
		2130969590,
		2130969593,
		2130969595,
	};

	public static int[] IDS_R = new int[]{
		2130968687,
		2130968952,
		2130968992,
		2130968993,
		2130968994,
		2130968995,
		2130968996,
		2130969063,
		2130969308,
		2130969326,
		2130969328,
		2130969329
	};

	public static int[] IDS_S = new int[]{
		16843072,
		2130969101
	};

	public static int[] IDS_T = new int[]{
		16843039,
		16843040,
		16843840,
		2130968687,
		2130968701,
		2130968702,
		2130968703,
		2130968704,
		2130968705,
		2130968707,
		2130968708,
		2130968709,
		2130969050,
		2130969326,
		2130969328,
		2130969329,
		2130969332,
		2130969394,
		2130969397,
	};

	public static int[] IDS_m0 = new int[]{
		2130968659
	};

	/**
	 * Thirteen entries; positions 8 to 12 hold 2130968867, 868, 870, 871 and 873. IDS_G4 holds the
	 * unbroken run 2130968867 to 2130968873 from position 0, so 2130968870 is at 10 here but at 3
	 * in IDS_G4.
	 */
	public static int[] IDS_n0 = new int[]{
		16843071,
		16843072,
		2130968743,
		2130968744,
		2130968745,
		2130968747,
		2130968748,
		2130968749,
		2130968867,
		2130968868,
		2130968870,
		2130968871,
		2130968873,
	};

	/**
	 * Forty-two entries, so valid positions are 0 to 41. Positions 37 and 38 hold the pair that
	 * makes up all of IDS_E3.
	 */
	public static int[] IDS_o0 = new int[]{
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968758,
		2130968759,
		2130968762,
		2130968763,
		2130968765,
		2130968766,
		2130968767,
		2130968769,
		2130968770,
		2130968771,
		2130968772,
		2130968773,
		2130968774,
		2130968775,
		2130968780,
		2130968781,
		2130968782,
		2130968784,
		2130968793,
		2130968794,
		2130968795,
		2130968796,
		2130968797,
		2130968798,
		2130968799,
		2130968966,
		2130969061,
		2130969074,
		2130969078,
		2130969378,
		2130969394,
		2130969397,
		2130969404,
		2130969532,
		2130969542,
	};

	public static int[] IDS_e1 = new int[]{
		2130968757,
		2130968776,
		2130968777,
		2130968778,
		2130969392,
		2130969410,
		2130969411,
	};

	public static int[] IDS_m1 = new int[]{
		2130969088,
		2130969090,
		2130969091
	};

	public static int[] IDS_n1 = new int[]{
		2130968789,
		2130968792
	};

	public static int[] IDS_q1 = new int[]{
		2130968790,
		2130969252,
		2130969393,
	};

	public static int[] IDS_u1 = new int[]{
		2130968804,
		2130968805,
		2130968806,
		2130968874,
		2130968977,
		2130968978,
		2130968979,
		2130968980,
		2130968981,
		2130968982,
		2130968983,
		2130968984,
		2130968991,
		2130969046,
		2130969267,
		2130969383,
		2130969385,
		2130969438,
		2130969563,
		2130969565,
		2130969566,
		2130969573,
		2130969577,
	};

	public static int[] IDS_v1 = new int[]{
		2130969141,
		2130969142,
	};

	public static int[] IDS_w1 = new int[]{
		16843173,
		16843551,
		16844359,
		2130968660,
		2130969129,
	};

	public static int[] IDS_x1 = new int[]{
		16843015,
		2130968734,
		2130968741,
		2130968742,
	};

	/**
	 * Holds 109 entries in ascending order. Its long runs have gaps: 2130969027 is followed
	 * directly by 2130969029, and 2130969184 by 2130969186. So a value's position cannot be worked
	 * out from its distance to the start of a run.
	 */
	public static int[] IDS_y1 = new int[]{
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
		2130968663,
		2130968696,
		2130968697,
		2130968698,
		2130968751,
		2130968857,
		2130968932,
		2130969015,
		2130969016,
		2130969017,
		2130969018,
		2130969019,
		2130969020,
		2130969021,
		2130969022,
		2130969023,
		2130969024,
		2130969025,
		2130969026,
		2130969027,
		2130969029,
		2130969030,
		2130969031,
		2130969032,
		2130969033,
		2130969143,
		2130969144,
		2130969145,
		2130969146,
		2130969147,
		2130969148,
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
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969299,
		2130969300,
		2130969341,
		2130969348,
		2130969599,
		2130969601,
		2130969613,
	};

	/**
	 * Ninety entries. It shares IDS_y1's runs from 2130969015 upward, but fewer entries come
	 * before them. 2130969015 is at position 20 here, 34 in IDS_y1 and 37 in IDS_B1.
	 */
	public static int[] IDS_z1 = new int[]{
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843840,
		2130968696,
		2130968697,
		2130968698,
		2130968751,
		2130968854,
		2130968857,
		2130969015,
		2130969016,
		2130969017,
		2130969018,
		2130969019,
		2130969020,
		2130969021,
		2130969022,
		2130969023,
		2130969024,
		2130969025,
		2130969026,
		2130969027,
		2130969029,
		2130969030,
		2130969031,
		2130969032,
		2130969033,
		2130969135,
		2130969143,
		2130969144,
		2130969145,
		2130969146,
		2130969147,
		2130969148,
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
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969196,
	};

	public static int[] IDS_A1 = new int[]{
		2130968859,
		2130969352
	};

	/**
	 * Holds 111 entries. Compared with IDS_y1 it adds 16843189, 16843190 and 2130968916 and drops
	 * 2130969613 (109 + 3 − 1 = 111). The two inserted values shift later entries: 16843551 is at
	 * position 13 in IDS_y1 but at 15 here.
	 */
	public static int[] IDS_B1 = new int[]{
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
		2130968663,
		2130968696,
		2130968697,
		2130968698,
		2130968751,
		2130968857,
		2130968916,
		2130968932,
		2130969015,
		2130969016,
		2130969017,
		2130969018,
		2130969019,
		2130969020,
		2130969021,
		2130969022,
		2130969023,
		2130969024,
		2130969025,
		2130969026,
		2130969027,
		2130969029,
		2130969030,
		2130969031,
		2130969032,
		2130969033,
		2130969143,
		2130969144,
		2130969145,
		2130969146,
		2130969147,
		2130969148,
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
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969299,
		2130969300,
		2130969341,
		2130969348,
		2130969599,
		2130969601
	};

	public static int[] IDS_C1 = new int[]{
		2130969128,
		2130969436
	};

	public static int[] IDS_D1 = new int[]{
		16842931,
		2130969138,
		2130969139,
		2130969140,
		2130969185,
		2130969194,
		2130969195
	};

	/**
	 * Nine entries; positions 1 to 6 hold 2130968898 to 2130968903, then 2130968904 is absent. So
	 * 2130968905 is at position 7, one less than counting from 2130968898 would suggest.
	 */
	public static int[] IDS_E1 = new int[]{
		2130968670,
		2130968898,
		2130968899,
		2130968900,
		2130968901,
		2130968902,
		2130968903,
		2130968905,
		2130968906
	};

	public static int[] IDS_F1 = new int[]{
		2130968668,
		2130968669,
		2130968695,
		2130968812,
		2130968937,
		2130969049,
		2130969418,
		2130969545
	};

	public static int[] IDS_G1 = new int[]{
		2130968952
	};

	public static int[] IDS_H1 = new int[]{
		2130968803,
		2130968952,
		2130968985,
		2130969061,
		2130969404,
		2130969408
	};

	public static int[] IDS_I1 = new int[]{
		2130968699,
		2130968700
	};

	public static int[] IDS_L1 = new int[]{
		16842766,
		2130968687,
		2130968688,
		2130968710,
		2130968952,
		2130968966,
		2130968997,
		2130968998,
		2130969061,
		2130969072,
		2130969266,
		2130969361,
		2130969378,
		2130969394,
		2130969397,
		2130969404,
		2130969607
	};

	public static int[] IDS_b2 = new int[]{
		2130968699
	};

	public static int[] IDS_d2 = new int[]{
		2130969118,
		2130969204
	};

	/**
	 * Seven values from 2130969036 to 2130969042 with no gaps, so position = value − 2130969036;
	 * for example, 2130969040 is at position 4.
	 */
	public static int[] IDS_g2 = new int[]{
		2130969036,
		2130969037,
		2130969038,
		2130969039,
		2130969040,
		2130969041,
		2130969042
	};

	public static int[] IDS_h2 = new int[]{
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969034,
		2130969043,
		2130969044,
		2130969045,
		2130969606
	};

	public static int[] IDS_i2 = new int[]{
		16843017,
		16843264,
		2130969047
	};

	public static int[] IDS_m2 = new int[]{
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
		16844051,
	};

	public static int[] IDS_n2 = new int[]{
		16843173,
		16844052
	};

	public static int[] IDS_o2 = new int[]{
		2130968662,
		2130968728,
		2130968875,
		2130968895,
		2130969324,
		2130969379,
		2130969380,
		2130969381,
		2130969615
	};

	/**
	 * The same four values sit, in the same order, at positions 13 to 16 of IDS_T. Index 0 here
	 * therefore matches index 13 there.
	 */
	public static int[] IDS_p2 = new int[]{
		2130969326,
		2130969328,
		2130969329,
		2130969332
	};

	/**
	 * Eighteen entries. Positions 0 to 9 hold 16843551 to 16843560 in steps of one, so IDS_j7[k]
	 * equals this array's [k + 1] for k from 0 to 10.
	 */
	public static int[] IDS_q2 = new int[]{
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
		2130968897,
		2130969048,
		2130969299,
		2130969301,
		2130969599,
		2130969601
	};

	/**
	 * Twenty entries whose first 16 match IDS_t2 one for one. The last four are 2130969617 to
	 * 2130969620 here, while IDS_t2 ends with 2130969616 to 2130969619.
	 */
	public static int[] IDS_r2 = new int[]{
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
		2130968897,
		2130969048,
		2130969299,
		2130969301,
		2130969599,
		2130969601,
		2130969617,
		2130969618,
		2130969619,
		2130969620
	};

	public static int[] IDS_s2 = new int[]{
		2130968897,
		2130968932,
		2130969048,
		2130969126,
		2130969301,
		2130969341,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969412,
		2130969599
	};

	/**
	 * Because of the differing tail, 2130969617 is at position 17 here but at 16 in IDS_r2, even
	 * though both arrays have length 20.
	 */
	public static int[] IDS_t2 = new int[]{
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
		2130968897,
		2130969048,
		2130969299,
		2130969301,
		2130969599,
		2130969601,
		2130969616,
		2130969617,
		2130969618,
		2130969619
	};

	public static int[] IDS_u2 = new int[]{
		2130969048,
		2130969301,
		2130969302,
		2130969303,
		2130969317,
		2130969319,
		2130969320,
		2130969603,
		2130969604,
		2130969605
	};

	/**
	 * Sixty-seven entries. Besides the gap at 2130969185 that it shares with IDS_y1, it also lacks
	 * 2130969174, so every later value in that run sits one position earlier than a gap-free count
	 * would give.
	 */
	public static int[] IDS_v2 = new int[]{
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968696,
		2130968697,
		2130968698,
		2130968751,
		2130968857,
		2130969143,
		2130969144,
		2130969145,
		2130969146,
		2130969147,
		2130969148,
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
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969175,
		2130969176,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969265,
		2130969269,
		2130969273,
		2130969277
	};

	public static int[] IDS_w2 = new int[]{
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968921,
		2130968926,
		2130969270,
		2130969403,
	};

	public static int[] IDS_x2 = new int[]{
		16842931,
		16842996,
		16842997,
		16843137,
	};

	public static int[] IDS_y2 = new int[]{
		2130969085,
		2130969089,
	};

	public static int[] IDS_z2 = new int[]{
		16843436,
		16843437,
	};

	public static int[] IDS_A2 = new int[]{
		2130968680,
		2130968681,
		2130968682,
		2130968683
	};

	public static int[] IDS_B2 = new int[]{
		2130969224,
		2130969225,
		2130969226,
		2130969227,
		2130969228,
		2130969229
	};

	public static int[] IDS_C2 = new int[]{
		16843296
	};

	public static int[] IDS_E2 = new int[]{
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968687,
		2130968688,
		2130968883,
		2130968952,
		2130969073,
		2130969075,
		2130969076,
		2130969077,
		2130969079,
		2130969080,
		2130969378,
		2130969394,
		2130969397,
		2130969439,
		2130969440
	};

	public static int[] IDS_Y2 = new int[]{
		2130968756,
		2130969392,
		2130969411,
	};

	public static int[] IDS_c3 = new int[]{
		16843277,
		2130968907,
		2130968908,
		2130968909,
		2130968910,
		2130969314,
		2130969368,
		2130969631,
		2130969632,
		2130969633
	};

	public static int[] IDS_l3 = new int[]{
		16843191,
		16843192,
		16843193,
		16843194,
		2130969099,
		2130969111,
		2130969112,
		2130969119,
		2130969120,
		2130969124,
	};

	public static int[] IDS_w3 = new int[]{
		16843237,
		2130968746,
		2130968758,
		2130968760,
		2130968761,
		2130968762,
		2130969378,
		2130969394,
		2130969397,
		2130969433,
		2130969439,
		2130969440
	};

	/**
	 * Same two values as IDS_B3 but a separate array object, so a write to an element of one is
	 * not seen through the other.
	 */
	public static int[] IDS_x3 = new int[]{
		2130968741,
		2130969608
	};

	public static int[] IDS_A3 = new int[]{
		2130968922,
		2130968924,
		2130968925,
		2130968927
	};

	public static int[] IDS_B3 = new int[]{
		2130968741,
		2130969608
	};

	/**
	 * Both values also appear side by side in other arrays, at positions 17 and 18 of IDS_T and 37
	 * and 38 of IDS_o0. Positions 0 and 1 here match neither.
	 */
	public static int[] IDS_E3 = new int[]{
		2130969394,
		2130969397
	};

	/**
	 * Differs from IDS_L3 only at position 0. Positions 1 and 2 hold the same values in both.
	 */
	public static int[] IDS_H3 = new int[]{
		16843958,
		16844159,
		2130969203
	};

	public static int[] IDS_L3 = new int[]{
		16842804,
		16844159,
		2130969203
	};

	public static int[] IDS_P3 = new int[]{
		2130968791,
		2130969127
	};

	public static int[] IDS_Q3 = new int[]{
		2130969308,
		2130969448,
		2130969564
	};

	public static int[] IDS_U3 = new int[]{
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232,
	};

	public static int[] IDS_V3 = new int[]{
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
		2130968589,
		2130968609,
		2130968611,
		2130968661,
		2130968860,
		2130969079,
		2130969080,
		2130969316,
		2130969401,
		2130969584
	};

	public static int[] IDS_W3 = new int[]{
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969360,
		2130969441,
	};

	public static int[] IDS_X3 = new int[]{
		2130969278,
		2130969279,
		2130969280,
		2130969281,
		2130969282,
		2130969283
	};

	public static int[] IDS_Y3 = new int[]{
		2130968663,
		2130968932,
		2130969298,
		2130969300,
		2130969341,
		2130969599
	};

	public static int[] IDS_Z3 = new int[]{
		2130969318,
		2130969321,
	};

	public static int[] IDS_a4 = new int[]{
		2130968666,
		2130968896,
		2130969135,
		2130969284,
		2130969299,
		2130969405
	};

	public static int[] IDS_b4 = new int[]{
		2130968911,
		2130969136,
	};

	public static int[] IDS_c4 = new int[]{
		2130969489,
		2130969490,
		2130969491,
	};

	public static int[] IDS_d4 = new int[]{
		16843093,
		16843097,
		16843173,
		2130969223,
		2130969394,
	};

	public static int[] IDS_e4 = new int[]{
		2130968687,
		2130968952,
		2130969097,
		2130969098,
		2130969103,
		2130969104,
		2130969108,
		2130969109,
		2130969110,
		2130969122,
		2130969123,
		2130969124,
		2130969132,
		2130969271,
	};

	public static int[] IDS_f4 = new int[]{
		2130969054,
		2130969106,
		2130969272,
	};

	public static int[] IDS_g4 = new int[]{
		16842931,
		16842964,
		16842973,
		16843039,
		2130968713,
		2130968924,
		2130968925,
		2130968943,
		2130968952,
		2130969054,
		2130969098,
		2130969100,
		2130969102,
		2130969103,
		2130969104,
		2130969105,
		2130969111,
		2130969112,
		2130969113,
		2130969114,
		2130969115,
		2130969116,
		2130969117,
		2130969121,
		2130969124,
		2130969125,
		2130969271,
		2130969394,
		2130969397,
		2130969442,
		2130969443,
		2130969444,
		2130969445,
		2130969585,
	};

	public static int[] IDS_h4 = new int[]{
		2130968788,
		2130969488
	};

	public static int[] IDS_i4 = new int[]{
		2130968929,
		2130968930,
		2130968931,
		2130969202,
		2130969261,
		2130969268,
		2130969304,
		2130969312,
		2130969322,
		2130969586,
		2130969587,
		2130969588
	};

	public static int[] IDS_j4 = new int[]{
		16843126,
		16843465,
		2130969323
	};

	public static int[] IDS_k4 = new int[]{
		2130969430
	};

	public static int[] IDS_l4 = new int[]{
		16842972,
		16843551,
		2130969174,
		2130969299,
		2130969613
	};

	/**
	 * One entry; the trailing comma adds nothing. The same value is at position 1 of IDS_q1.
	 */
	public static int[] IDS_m4 = new int[]{
		2130969252,
	};

	public static int[] IDS_o4 = new int[]{
		2130969275,
		2130969609
	};

	public static int[] IDS_p4 = new int[]{
		2130969325,
		2130969331
	};

	public static int[] IDS_q4 = new int[]{
		16842948,
		16842987,
		16842993,
		2130968999,
		2130969000,
		2130969001,
		2130969002,
		2130969003,
		2130969137,
		2130969377,
		2130969417,
		2130969423,
	};

	public static int[] IDS_r4 = new int[]{
		2130969093
	};

	public static int[] IDS_s4 = new int[]{
		2130968706,
	};

	public static int[] IDS_u4 = new int[]{
		16842970,
		16843039,
		16843296,
		16843364,
		2130968793,
		2130968853,
		2130968912,
		2130969051,
		2130969081,
		2130969134,
		2130969364,
		2130969365,
		2130969386,
		2130969387,
		2130969446,
		2130969455,
		2130969614,
	};

	/**
	 * Ten entries running up from 2130968878, with 2130968883 absent, so 2130968884 is at position
	 * 5 rather than 6.
	 */
	public static int[] IDS_v4 = new int[]{
		2130968878,
		2130968879,
		2130968880,
		2130968881,
		2130968882,
		2130968884,
		2130968885,
		2130968886,
		2130968887,
		2130968888,
	};

	public static int[] IDS_G4 = new int[]{
		2130968867,
		2130968868,
		2130968869,
		2130968870,
		2130968871,
		2130968872,
		2130968873,
		2130969394,
		2130969397,
		2130969439,
		2130969440
	};

	public static int[] IDS_H4 = new int[]{
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130969052,
		2130969053,
		2130969130,
		2130969131,
		2130969546,
		2130969547,
		2130969548,
		2130969549,
		2130969550,
		2130969554,
		2130969555,
		2130969556,
		2130969560,
		2130969590,
		2130969591,
		2130969592,
		2130969594,
	};

	public static int[] IDS_I4 = new int[]{
		2130969414,
		2130969415,
		2130969416
	};

	public static int[] IDS_J4 = new int[]{
		16843039,
		2130968610,
		2130968664,
		2130968684,
		2130968687,
		2130968688,
		2130968952,
		2130969262
	};

	public static int[] IDS_S4 = new int[]{
		16842930,
		16843126,
		16843131,
		16843362,
		2130969355,
	};

	public static int[] IDS_T4 = new int[]{
		16842960,
		2130968858,
	};

	public static int[] IDS_U4 = new int[]{
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};

	public static int[] IDS_V4 = new int[]{
		16843161
	};

	public static int[] IDS_W4 = new int[]{
		2130968913,
	};

	public static int[] IDS_X4 = new int[]{
		16843044,
		16843045,
		16843074,
		2130969406,
		2130969421,
		2130969456,
		2130969457,
		2130969459,
		2130969551,
		2130969552,
		2130969553,
		2130969589,
		2130969596,
		2130969597
	};

	public static int[] IDS_Y4 = new int[]{
		2130969608
	};

	public static int[] IDS_Z4 = new int[]{
		16842754,
		16842994,
		16843087,
	};

	/**
	 * Twenty-six entries. Positions 0 to 21 hold 2130969460 to 2130969481 with no gaps, so value −
	 * 2130969460 gives the position only up to there. 2130969483 follows at 22, and 2130969485 to
	 * 2130969487 fill positions 23 to 25.
	 */
	public static int[] IDS_a5 = new int[]{
		2130969460,
		2130969461,
		2130969462,
		2130969463,
		2130969464,
		2130969465,
		2130969466,
		2130969467,
		2130969468,
		2130969469,
		2130969470,
		2130969471,
		2130969472,
		2130969473,
		2130969474,
		2130969475,
		2130969476,
		2130969477,
		2130969478,
		2130969479,
		2130969480,
		2130969481,
		2130969483,
		2130969485,
		2130969486,
		2130969487
	};

	public static int[] IDS_B5 = new int[]{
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
		2130969035,
		2130969044,
		2130969492,
		2130969541
	};

	public static int[] IDS_P5 = new int[]{
		2130969536
	};

	/**
	 * Exactly 65 entries, so 64 is its highest valid position, the same value as INDEX_c7.
	 */
	public static int[] IDS_R5 = new int[]{
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		2130968717,
		2130968718,
		2130968719,
		2130968720,
		2130968721,
		2130968722,
		2130968723,
		2130968724,
		2130968725,
		2130968726,
		2130968727,
		2130968889,
		2130968890,
		2130968891,
		2130968892,
		2130968893,
		2130968894,
		2130968958,
		2130968959,
		2130968960,
		2130968961,
		2130968962,
		2130968963,
		2130968967,
		2130968968,
		2130968969,
		2130968970,
		2130968971,
		2130968972,
		2130968973,
		2130968976,
		2130969056,
		2130969057,
		2130969058,
		2130969059,
		2130969064,
		2130969065,
		2130969066,
		2130969067,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969349,
		2130969350,
		2130969351,
		2130969357,
		2130969358,
		2130969359,
		2130969394,
		2130969397,
		2130969425,
		2130969426,
		2130969427,
		2130969428,
		2130969429,
		2130969452,
		2130969453,
		2130969454
	};

	public static int[] IDS_d7 = new int[]{
		16842804,
		2130968964,
		2130968965
	};

	public static int[] IDS_h7 = new int[]{
		16842927,
		16843072,
		2130968735,
		2130968801,
		2130968802,
		2130968861,
		2130968862,
		2130968863,
		2130968864,
		2130968865,
		2130968866,
		2130969221,
		2130969222,
		2130969263,
		2130969271,
		2130969306,
		2130969307,
		2130969355,
		2130969447,
		2130969449,
		2130969450,
		2130969563,
		2130969567,
		2130969568,
		2130969569,
		2130969570,
		2130969571,
		2130969572,
		2130969574,
		2130969575,
	};

	public static int[] IDS_i7 = new int[]{
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130968687
	};

	/**
	 * Eleven entries, equal one for one to positions 1 to 11 of IDS_q2. Position 0 here matches
	 * position 1 there.
	 */
	public static int[] IDS_j7 = new int[]{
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
	};

	public static int[] IDS_k7 = new int[]{
		16842960,
		2130968677,
		2130968855,
		2130968856,
		2130968947,
		2130969136,
		2130969296,
		2130969341,
		2130969424,
		2130969598,
		2130969600
	};

	public static int[] IDS_l7 = new int[]{
		2130968858,
		2130969373,
		2130969374,
		2130969375,
		2130969376
	};

	public static int[] IDS_m7 = new int[]{
		16842752,
		16842970,
		2130969327,
		2130969330,
		2130969543
	};

	public static int[] IDS_n7 = new int[]{
		16842964,
		2130968687,
		2130968688
	};

	public static int[] IDS_o7 = new int[]{
		16842948
	};

	public static int[] IDS_p7 = new int[]{
		16842960,
		16842994,
		16842995,
	};

	/**
	 * Positions into the IDS arrays, declared in name order rather than by value. INDEX_A0 is 11
	 * while its neighbours INDEX_A4 and INDEX_A5 are 4 and 25. No declaration here links a field
	 * to a particular array, and many fields share a value such as 1.
	 */
	public static int INDEX_A0 = 11;
	public static int INDEX_A4 = 4;
	public static int INDEX_A5 = 25;
	public static int INDEX_A6 = 34;
	public static int INDEX_B0 = 12;
	public static int INDEX_B4 = 5;
	public static int INDEX_B6 = 35;
	public static int INDEX_C0 = 13;
	/**
	 * Has no initializer, so Java sets it to 0 at class initialization. Position 0 is valid for
	 * every array here except the empty IDS_d.
	 */
	public static int INDEX_C3;
	public static int INDEX_C4 = 6;
	public static int INDEX_C5;
	public static int INDEX_C6 = 36;
	public static int INDEX_D0 = 14;
	public static int INDEX_D2;
	public static int INDEX_D3 = 1;
	public static int INDEX_D4 = 7;
	public static int INDEX_D5 = 1;
	public static int INDEX_D6 = 37;
	/**
	 * Has no initializer and so reads 0. The names INDEX_F through INDEX_P then carry the values 1
	 * to 11, one step each.
	 */
	public static int INDEX_E;
	public static int INDEX_E0 = 15;
	public static int INDEX_E4 = 8;
	public static int INDEX_E5 = 2;
	public static int INDEX_E6 = 38;
	public static int INDEX_F = 1;
	public static int INDEX_F0 = 16;
	public static int INDEX_F2;
	public static int INDEX_F3;
	public static int INDEX_F4 = 9;
	public static int INDEX_F5 = 3;
	public static int INDEX_F6 = 39;
	public static int INDEX_G = 2;
	public static int INDEX_G0 = 17;
	public static int INDEX_G2 = 1;
	public static int INDEX_G3 = 1;
	public static int INDEX_G5 = 4;
	public static int INDEX_G6 = 40;
	public static int INDEX_H = 3;
	public static int INDEX_H0 = 18;
	public static int INDEX_H2 = 2;
	public static int INDEX_H5 = 5;
	public static int INDEX_H6 = 41;
	public static int INDEX_I = 4;
	public static int INDEX_I0 = 19;
	public static int INDEX_I2 = 3;
	public static int INDEX_I3;
	public static int INDEX_I5 = 6;
	public static int INDEX_I6 = 42;
	public static int INDEX_J = 5;
	public static int INDEX_J0 = 20;
	public static int INDEX_J1;
	public static int INDEX_J2 = 4;
	public static int INDEX_J3 = 1;
	public static int INDEX_J5 = 7;
	public static int INDEX_J6 = 43;
	public static int INDEX_K = 6;
	public static int INDEX_K0 = 21;
	public static int INDEX_K1 = 1;
	public static int INDEX_K2 = 5;
	public static int INDEX_K3 = 2;
	public static int INDEX_K4;
	public static int INDEX_K5 = 8;
	public static int INDEX_K6 = 44;
	public static int INDEX_L = 7;
	public static int INDEX_L0 = 22;
	public static int INDEX_L2 = 6;
	public static int INDEX_L4 = 1;
	public static int INDEX_L5 = 9;
	public static int INDEX_L6 = 45;
	public static int INDEX_M = 8;
	public static int INDEX_M0 = 23;
	public static int INDEX_M1;
	public static int INDEX_M2 = 7;
	public static int INDEX_M3;
	public static int INDEX_M4 = 2;
	public static int INDEX_M5 = 10;
	public static int INDEX_M6 = 46;
	public static int INDEX_N = 9;
	public static int INDEX_N0 = 24;
	public static int INDEX_N1 = 1;
	public static int INDEX_N2 = 8;
	public static int INDEX_N3 = 1;
	public static int INDEX_N4 = 3;
	/**
	 * Among the uppercase names ending in 5, values climb by one from INDEX_D5 at 1 to INDEX_M5 at
	 * 10. Then they step by two, to 12 here and 14 at INDEX_O5; INDEX_C5 has no initializer and
	 * reads 0.
	 */
	public static int INDEX_N5 = 12;
	public static int INDEX_N6 = 47;
	public static int INDEX_O = 10;
	public static int INDEX_O0 = 25;
	public static int INDEX_O1 = 2;
	public static int INDEX_O2 = 9;
	public static int INDEX_O3 = 2;
	public static int INDEX_O4 = 4;
	public static int INDEX_O5 = 14;
	public static int INDEX_O6 = 48;
	public static int INDEX_P = 11;
	public static int INDEX_P0 = 26;
	public static int INDEX_P1 = 3;
	public static int INDEX_P2 = 10;
	public static int INDEX_P4 = 5;
	public static int INDEX_P6 = 49;
	public static int INDEX_Q0 = 27;
	public static int INDEX_Q1 = 4;
	public static int INDEX_Q2 = 11;
	public static int INDEX_Q4 = 6;
	public static int INDEX_Q5;
	public static int INDEX_Q6 = 50;
	public static int INDEX_R0 = 28;
	public static int INDEX_R1 = 5;
	public static int INDEX_R2 = 12;
	public static int INDEX_R3;
	public static int INDEX_R4 = 7;
	public static int INDEX_R6 = 51;
	public static int INDEX_S0 = 29;
	public static int INDEX_S1 = 6;
	public static int INDEX_S2 = 13;
	public static int INDEX_S3 = 1;
	public static int INDEX_S5;
	public static int INDEX_S6 = 52;
	public static int INDEX_T0 = 30;
	public static int INDEX_T1 = 7;
	public static int INDEX_T2 = 14;
	public static int INDEX_T3 = 2;
	public static int INDEX_T5 = 1;
	public static int INDEX_T6 = 53;
	/**
	 * Reads 0 by default. INDEX_V to INDEX_Z then hold 1 to 5, and INDEX_a0 to INDEX_l0 continue
	 * from 6 to 17.
	 */
	public static int INDEX_U;
	public static int INDEX_U0 = 31;
	public static int INDEX_U1 = 8;
	public static int INDEX_U2 = 15;
	public static int INDEX_U5 = 2;
	public static int INDEX_U6 = 54;
	public static int INDEX_V = 1;
	public static int INDEX_V0 = 32;
	public static int INDEX_V1 = 9;
	public static int INDEX_V2 = 16;
	public static int INDEX_V5 = 3;
	/**
	 * The values ending in 6 rise by one up to INDEX_U6 at 54, and this one jumps to 57. No field
	 * in this class holds 55 or 56.
	 */
	public static int INDEX_V6 = 57;
	public static int INDEX_W = 2;
	public static int INDEX_W0 = 33;
	public static int INDEX_W1 = 10;
	public static int INDEX_W2 = 19;
	public static int INDEX_W5 = 4;
	public static int INDEX_W6 = 58;
	public static int INDEX_X = 3;
	public static int INDEX_X0 = 34;
	public static int INDEX_X1 = 11;
	public static int INDEX_X2 = 20;
	public static int INDEX_X5 = 5;
	public static int INDEX_X6 = 59;
	public static int INDEX_Y = 4;
	public static int INDEX_Y0 = 35;
	public static int INDEX_Y1 = 12;
	public static int INDEX_Y5 = 6;
	public static int INDEX_Y6 = 60;
	public static int INDEX_Z = 5;
	public static int INDEX_Z0 = 36;
	public static int INDEX_Z1 = 15;
	public static int INDEX_Z2;
	public static int INDEX_Z5 = 7;
	public static int INDEX_Z6 = 61;
	public static int INDEX_a0 = 6;
	public static int INDEX_a1 = 37;
	public static int INDEX_a2 = 16;
	public static int INDEX_a3 = 1;
	public static int INDEX_a6 = 8;
	public static int INDEX_a7 = 62;
	public static int INDEX_b0 = 7;
	public static int INDEX_b1 = 39;
	public static int INDEX_b3 = 2;
	public static int INDEX_b5;
	public static int INDEX_b6 = 9;
	public static int INDEX_b7 = 63;
	public static int INDEX_c0 = 8;
	public static int INDEX_c1 = 40;
	public static int INDEX_c2;
	public static int INDEX_c5 = 1;
	public static int INDEX_c6 = 10;
	/**
	 * The largest index here. It is valid only for arrays with at least 65 entries: IDS_C (127),
	 * IDS_B1 (111), IDS_y1 (109), IDS_z1 (90), IDS_v2 (67) and IDS_R5 (65).
	 */
	public static int INDEX_c7 = 64;
	public static int INDEX_d0 = 9;
	public static int INDEX_d1 = 41;
	public static int INDEX_d3 = 1;
	public static int INDEX_d5 = 2;
	public static int INDEX_d6 = 11;
	public static int INDEX_e0 = 10;
	public static int INDEX_e2;
	public static int INDEX_e3 = 2;
	public static int INDEX_e5 = 3;
	public static int INDEX_e6 = 12;
	public static int INDEX_e7;
	public static int INDEX_f0 = 11;
	public static int INDEX_f1;
	public static int INDEX_f2 = 1;
	public static int INDEX_f3 = 3;
	public static int INDEX_f5 = 4;
	public static int INDEX_f6 = 13;
	public static int INDEX_f7 = 1;
	public static int INDEX_g0 = 12;
	public static int INDEX_g1 = 1;
	public static int INDEX_g3 = 4;
	public static int INDEX_g5 = 5;
	public static int INDEX_g6 = 14;
	public static int INDEX_g7 = 2;
	public static int INDEX_h0 = 13;
	public static int INDEX_h1 = 2;
	public static int INDEX_h3 = 6;
	public static int INDEX_h5 = 6;
	public static int INDEX_h6 = 15;
	public static int INDEX_i0 = 14;
	public static int INDEX_i1 = 3;
	public static int INDEX_i3 = 7;
	public static int INDEX_i5 = 7;
	public static int INDEX_i6 = 16;
	public static int INDEX_j0 = 15;
	public static int INDEX_j1 = 4;
	public static int INDEX_j2;
	public static int INDEX_j3 = 8;
	public static int INDEX_j5 = 8;
	public static int INDEX_j6 = 17;
	public static int INDEX_k0 = 16;
	public static int INDEX_k1 = 5;
	public static int INDEX_k2 = 1;
	public static int INDEX_k3 = 9;
	public static int INDEX_k5 = 9;
	public static int INDEX_k6 = 18;
	/**
	 * Reads 0 by default. INDEX_m to INDEX_s follow with 1 to 7.
	 */
	public static int INDEX_l;
	public static int INDEX_l0 = 17;
	public static int INDEX_l1 = 6;
	public static int INDEX_l2 = 2;
	public static int INDEX_l5 = 10;
	public static int INDEX_l6 = 19;
	public static int INDEX_m = 1;
	public static int INDEX_m3;
	public static int INDEX_m5 = 11;
	public static int INDEX_m6 = 20;
	public static int INDEX_n = 2;
	public static int INDEX_n3 = 1;
	public static int INDEX_n4;
	public static int INDEX_n5 = 12;
	public static int INDEX_n6 = 21;
	public static int INDEX_o = 3;
	public static int INDEX_o1;
	public static int INDEX_o3 = 2;
	public static int INDEX_o5 = 13;
	public static int INDEX_o6 = 22;
	public static int INDEX_p = 4;
	/**
	 * Has no initializer, so it reads 0, one below INDEX_q0. The names p0 to z0, then A0 to Z0,
	 * then a1 carry the unbroken run 0 to 37; INDEX_b1 then resumes at 39.
	 */
	public static int INDEX_p0;
	public static int INDEX_p1 = 1;
	public static int INDEX_p3 = 3;
	public static int INDEX_p5 = 14;
	public static int INDEX_p6 = 23;
	public static int INDEX_q = 5;
	public static int INDEX_q0 = 1;
	public static int INDEX_q3 = 4;
	public static int INDEX_q5 = 15;
	public static int INDEX_q6 = 24;
	public static int INDEX_r = 6;
	public static int INDEX_r0 = 2;
	public static int INDEX_r1;
	public static int INDEX_r3 = 5;
	public static int INDEX_r5 = 16;
	public static int INDEX_r6 = 25;
	public static int INDEX_s = 7;
	public static int INDEX_s0 = 3;
	public static int INDEX_s1 = 1;
	public static int INDEX_s3 = 6;
	public static int INDEX_s5 = 17;
	public static int INDEX_s6 = 26;
	public static int INDEX_t0 = 4;
	public static int INDEX_t1 = 2;
	public static int INDEX_t3 = 7;
	public static int INDEX_t4;
	public static int INDEX_t5 = 18;
	public static int INDEX_t6 = 27;
	public static int INDEX_u0 = 5;
	public static int INDEX_u3 = 8;
	public static int INDEX_u5 = 19;
	public static int INDEX_u6 = 28;
	/**
	 * Reads 0 by default, followed by INDEX_w at 1 and INDEX_x at 2.
	 */
	public static int INDEX_v;
	public static int INDEX_v0 = 6;
	public static int INDEX_v3 = 9;
	public static int INDEX_v5 = 20;
	public static int INDEX_v6 = 29;
	public static int INDEX_w = 1;
	public static int INDEX_w0 = 7;
	public static int INDEX_w4;
	public static int INDEX_w5 = 21;
	public static int INDEX_w6 = 30;
	public static int INDEX_x = 2;
	public static int INDEX_x0 = 8;
	public static int INDEX_x4 = 1;
	public static int INDEX_x5 = 22;
	public static int INDEX_x6 = 31;
	public static int INDEX_y0 = 9;
	public static int INDEX_y3;
	public static int INDEX_y4 = 2;
	public static int INDEX_y5 = 23;
	public static int INDEX_y6 = 32;
	public static int INDEX_z0 = 10;
	public static int INDEX_z3 = 1;
	public static int INDEX_z4 = 3;
	public static int INDEX_z5 = 24;
	/**
	 * The lowercase names ending in 6 run from INDEX_a6 at 8 up to this field at 33, and the
	 * uppercase ones continue the count at INDEX_A6 with 34.
	 */
	public static int INDEX_z6 = 33;
}
