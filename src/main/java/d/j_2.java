/*
 * Holds a fixed table of int scalars and int arrays, all assigned once in the static initializer
 * the first time the class is used. The class has no methods and only exposes public fields. No
 * value is assigned in its declaration, so none is a compile-time constant: a reader gets the
 * number from this class at run time rather than having it copied into its own code. The whole
 * table, including the 127-entry array y0, is built together on that first access.
 */
package d;

/**
 * Final with only static members, so it cannot be subclassed and reading it needs no instance.
 */
public final class j_2 {
    public static final int A;
    public static final int A0;
    public static final int A1;
    public static final int A2;
    public static final int A3;
    public static final int B;
    public static final int B0;
    public static final int B1;
    public static final int B2;
    public static final int B3;
    public static final int C;
    public static final int C0;
    public static final int C1;
    public static final int C2;
    public static final int D;
    public static final int D0;
    public static final int D1;
    public static final int D3;
    public static final int E0;
    public static final int E1;
    public static final int E3;
    public static final int F0;
    public static final int F1;
    public static final int F2;
    public static final int F3;
    public static final int G;
    public static final int G0;
    public static final int G1;
    public static final int G2;
    public static final int H;
    public static final int H0;
    public static final int H1;
    public static final int H2;
    public static final int I;
    public static final int I0;
    public static final int I1;
    public static final int I2;
    public static final int J;
    public static final int J0;
    public static final int J1;
    public static final int J2;
    public static final int K;
    public static final int K0;
    public static final int K1;
    public static final int K2;
    public static final int L;
    public static final int L0;
    public static final int L1;
    public static final int L2;
    public static final int M;
    public static final int M0;
    public static final int M1;
    public static final int M2;
    public static final int N;
    public static final int N1;
    public static final int N2;
    public static final int O0;
    public static final int O1;
    public static final int O2;
    public static final int P1;
    public static final int P2;
    public static final int Q;
    public static final int Q0;
    public static final int Q1;
    public static final int Q2;
    public static final int R;
    public static final int R0;
    public static final int R1;
    public static final int S;
    public static final int S0;
    public static final int S1;
    public static final int S2;
    public static final int T0;
    public static final int T2;
    public static final int U;
    public static final int U1;
    public static final int U2;
    public static final int V;
    public static final int V0;
    public static final int V1;
    public static final int V2;
    public static final int W;
    public static final int W0;
    public static final int W1;
    public static final int W2;
    public static final int X;
    public static final int X0;
    public static final int X1;
    public static final int X2;
    public static final int Y0;
    public static final int Y2;
    public static final int Z;
    public static final int Z1;
    public static final int Z2;
    public static final int a0;
    public static final int a2;
    public static final int a3;
    public static final int b;
    public static final int b0;
    public static final int b1;
    public static final int b3;
    public static final int c;
    public static final int c0;
    public static final int c1;
    public static final int c3;
    public static final int d;
    public static final int d0;
    public static final int d1;
    public static final int d2;
    public static final int d3;
    public static final int e;
    public static final int e0;
    public static final int e1;
    public static final int e2;
    public static final int e3;
    public static final int f;
    public static final int f0;
    public static final int f1;
    public static final int f3;
    public static final int g;
    public static final int g1;
    public static final int g2;
    public static final int g3;
    public static final int h;
    public static final int h0;
    public static final int h1;
    public static final int h2;
    public static final int h3;
    public static final int i;
    public static final int i0;
    public static final int i1;
    public static final int i2;
    public static final int i3;
    public static final int j;
    public static final int j0;
    public static final int j1;
    public static final int j2;
    public static final int j3;
    public static final int k;
    public static final int k0;
    public static final int k2;
    public static final int k3;
    public static final int l;
    public static final int l0;
    public static final int l2;
    public static final int l3;
    public static final int m;
    public static final int m0;
    public static final int m1;
    public static final int m2;
    public static final int m3;
    public static final int n;
    public static final int n0;
    public static final int n1;
    public static final int n2;
    public static final int n3;
    public static final int o;
    public static final int o0;
    public static final int o2;
    public static final int o3;
    public static final int p;
    public static final int p0;
    public static final int p1;
    public static final int p2;
    public static final int p3;
    public static final int q;
    public static final int q0;
    public static final int q1;
    public static final int q2;
    public static final int q3;
    public static final int r;
    public static final int r0;
    public static final int r1;
    public static final int r2;
    public static final int r3;
    public static final int s;
    public static final int s0;
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int t0;
    public static final int t1;
    public static final int t2;
    public static final int t3;
    public static final int u;
    public static final int u0;
    public static final int u1;
    public static final int u2;
    public static final int u3;
    public static final int v0;
    public static final int v2;
    public static final int w;
    public static final int w0;
    public static final int w1;
    public static final int w2;
    public static final int w3;
    public static final int x0;
    public static final int x1;
    public static final int x3;
    public static final int y1;
    public static final int y2;
    public static final int z;
    public static final int z0;
    public static final int z1;
    public static final int z2;
    public static final int z3;
    /**
     * Final fixes only the reference. Any code can still overwrite an element, and every reader
     * shares that one array, so the change is seen everywhere.
     */
    public static final int[] a;
    public static final int[] t;
    public static final int[] v;
    public static final int[] x;
    public static final int[] y;
    public static final int[] E;
    public static final int[] F;
    public static final int[] O;
    public static final int[] P;
    public static final int[] T;
    public static final int[] Y;
    public static final int[] g0;
    public static final int[] y0;
    public static final int[] N0;
    public static final int[] P0;
    public static final int[] U0;
    public static final int[] Z0;
    public static final int[] a1;
    public static final int[] k1;
    public static final int[] l1;
    public static final int[] o1;
    public static final int[] v1;
    public static final int[] T1;
    public static final int[] Y1;
    public static final int[] b2;
    public static final int[] c2;
    public static final int[] f2;
    public static final int[] x2;
    public static final int[] D2;
    public static final int[] E2;
    public static final int[] R2;
    public static final int[] v3;
    public static final int[] y3;
    public static final int[] C3;

    static {
        // Each scalar gets a plain literal and none reads another, so the order of these scalar
        // assignments has no effect on the results.
        A = 2;
        A0 = 1;
        // A1, B1, C1 and onward to S1 climb by one from 4 to 22. The other names ending in 1
        // restart lower, such as U1=1, V1=5, W1=7, b1=0 and m1=0.
        A1 = 4;
        A2 = 2;
        A3 = 1;
        B = 3;
        // B0 is 86, and then C0 through M0 climb by one from 116 to 126, the largest scalars here.
        // The lowercase names ending in 0 stay small, going from a0=1 up to x0=19.
        B0 = 86;
        B1 = 5;
        B2 = 3;
        B3 = 2;
        C = 4;
        C0 = 116;
        C1 = 6;
        C2 = 4;
        D = 5;
        D0 = 117;
        D1 = 7;
        D3 = 0;
        E0 = 118;
        E1 = 8;
        E3 = 1;
        F0 = 119;
        F1 = 9;
        F2 = 0;
        F3 = 2;
        G = 0;
        G0 = 120;
        G1 = 10;
        G2 = 1;
        H = 1;
        H0 = 121;
        H1 = 11;
        H2 = 2;
        I = 2;
        I0 = 122;
        I1 = 12;
        I2 = 3;
        J = 3;
        J0 = 123;
        J1 = 13;
        J2 = 4;
        K = 4;
        K0 = 124;
        K1 = 14;
        K2 = 5;
        L = 5;
        L0 = 125;
        L1 = 15;
        L2 = 10;
        M = 6;
        M0 = 126;
        M1 = 16;
        M2 = 11;
        N = 7;
        N1 = 17;
        N2 = 12;
        O0 = 0;
        O1 = 18;
        O2 = 13;
        P1 = 19;
        P2 = 14;
        Q = 1;
        Q0 = 0;
        Q1 = 20;
        Q2 = 15;
        R = 2;
        R0 = 1;
        R1 = 21;
        S = 3;
        S0 = 2;
        S1 = 22;
        S2 = 0;
        T0 = 3;
        T2 = 2;
        U = 0;
        U1 = 1;
        U2 = 3;
        V = 1;
        V0 = 0;
        V1 = 5;
        V2 = 4;
        W = 2;
        W0 = 1;
        W1 = 7;
        W2 = 5;
        X = 3;
        X0 = 2;
        X1 = 8;
        X2 = 6;
        Y0 = 3;
        Y2 = 7;
        Z = 0;
        Z1 = 0;
        Z2 = 8;
        a0 = 1;
        a2 = 2;
        // a3 through u3 climb by one from 9 to 29 in alphabetical order. w3, x3 and z3 break the
        // run with 0, 4 and 0.
        a3 = 9;
        b = 0;
        b0 = 2;
        b1 = 0;
        b3 = 10;
        c = 1;
        c0 = 3;
        c1 = 1;
        c3 = 11;
        d = 2;
        d0 = 4;
        d1 = 2;
        d2 = 0;
        d3 = 12;
        e = 3;
        e0 = 5;
        e1 = 3;
        e2 = 1;
        e3 = 13;
        // The single lowercase letters rise unevenly and skip numbers: b to e are 0 to 3, then
        // f=7, g=9, h=10, i=12, m=17, n=20, o=22 and p=25 up to s=28. After that u, w and z drop
        // back to 0.
        f = 7;
        f0 = 6;
        f1 = 4;
        f3 = 14;
        g = 9;
        g1 = 5;
        g2 = 0;
        g3 = 15;
        h = 10;
        h0 = 1;
        h1 = 6;
        h2 = 1;
        h3 = 16;
        i = 12;
        i0 = 2;
        i1 = 7;
        i2 = 2;
        i3 = 17;
        j = 13;
        j0 = 3;
        j1 = 8;
        j2 = 3;
        j3 = 18;
        k = 14;
        k0 = 4;
        k2 = 4;
        k3 = 19;
        l = 15;
        l0 = 5;
        l2 = 5;
        l3 = 20;
        m = 17;
        m0 = 6;
        m1 = 0;
        m2 = 6;
        m3 = 21;
        n = 20;
        n0 = 7;
        n1 = 1;
        n2 = 7;
        n3 = 22;
        o = 22;
        o0 = 8;
        o2 = 8;
        o3 = 23;
        p = 25;
        p0 = 9;
        p1 = 0;
        p2 = 9;
        p3 = 24;
        q = 26;
        q0 = 10;
        q1 = 1;
        q2 = 10;
        q3 = 25;
        r = 27;
        r0 = 11;
        r1 = 2;
        r2 = 11;
        r3 = 26;
        s = 28;
        s0 = 12;
        s1 = 3;
        s2 = 12;
        s3 = 27;
        t0 = 13;
        t1 = 4;
        t2 = 13;
        t3 = 28;
        u = 0;
        u0 = 14;
        u1 = 5;
        u2 = 14;
        u3 = 29;
        v0 = 15;
        v2 = 15;
        w = 0;
        w0 = 18;
        w1 = 0;
        w2 = 16;
        w3 = 0;
        x0 = 19;
        x1 = 1;
        x3 = 4;
        y1 = 2;
        y2 = 0;
        z = 0;
        z0 = 0;
        z1 = 3;
        z2 = 1;
        z3 = 0;
        // Each non-empty array lists its values in strictly ascending order with no repeats. The
        // values fall in two bands, near 16.8 million and near 2.13 billion, and where an array
        // has both, the smaller band comes first. All of them fit below the signed int maximum of
        // 2147483647. This array holds 29 values, all from the larger band, and five of y's six
        // values also appear here.
        a = new int[]{2130903104, 2130903111, 2130903112, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314,
                2130903315, 2130903353, 2130903370, 2130903371, 2130903402, 2130903506, 2130903513, 2130903519,
                2130903520, 2130903524, 2130903543, 2130903564, 2130903686, 2130903806, 2130903854, 2130903861,
                2130903862, 2130903967, 2130903971, 2130904097, 2130904110};
        // t and v hold one value each. The value in t, 16842931, is also the first of k1's four
        // values.
        t = new int[]{16842931};
        v = new int[]{16843071};
        // x and O are both empty, but each new int[0] makes a separate object. So x == O is false
        // and only their lengths, both 0, match. An index read such as x[0] throws
        // ArrayIndexOutOfBoundsException.
        x = new int[0];
        y = new int[]{2130903104, 2130903111, 2130903247, 2130903506, 2130903971, 2130904110};
        E = new int[]{2130903424, 2130903549};
        // F starts with 16842994, which C3 also holds as its second entry.
        F = new int[]{16842994, 2130903165, 2130903166, 2130903675, 2130903676, 2130903802, 2130903920, 2130903924};
        O = new int[0];
        P = new int[]{16843033, 2130903942, 2130904095, 2130904096};
        T = new int[]{16843074, 2130904091, 2130904092, 2130904093};
        // Y and g0 both begin with 16842804. Y stays in the smaller band throughout, and its seven
        // values end at 16843667.
        Y = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // g0 has 22 values. Its last four, 2130903485, 2130903494, 2130904012 and 2130904067, are
        // also the last four of E2.
        g0 = new int[]{16842804, 2130903098, 2130903099, 2130903100, 2130903101, 2130903102, 2130903383, 2130903384,
                2130903385, 2130903386, 2130903388, 2130903389, 2130903390, 2130903391, 2130903406, 2130903454,
                2130903485, 2130903494, 2130903590, 2130903668, 2130904012, 2130904067};
        // y0 is the largest array, with 127 values: two from the smaller band, then ascending runs
        // with gaps, such as 2130903054 followed directly by 2130903056.
        y0 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
                2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
                2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
                2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
                2130903073, 2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903097,
                2130903140, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903168, 2130903169,
                2130903195, 2130903205, 2130903260, 2130903261, 2130903262, 2130903264, 2130903265, 2130903266,
                2130903267, 2130903284, 2130903286, 2130903297, 2130903325, 2130903367, 2130903368, 2130903369,
                2130903373, 2130903378, 2130903395, 2130903396, 2130903399, 2130903400, 2130903401, 2130903519,
                2130903537, 2130903671, 2130903672, 2130903673, 2130903674, 2130903677, 2130903678, 2130903679,
                2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903831, 2130903832,
                2130903833, 2130903853, 2130903855, 2130903869, 2130903871, 2130903872, 2130903873, 2130903900,
                2130903901, 2130903902, 2130903903, 2130903934, 2130903935, 2130903978, 2130904035, 2130904037,
                2130904038, 2130904039, 2130904041, 2130904042, 2130904043, 2130904044, 2130904055, 2130904056,
                2130904112, 2130904113, 2130904115, 2130904116, 2130904148, 2130904162, 2130904163, 2130904164,
                2130904165, 2130904166, 2130904167, 2130904168, 2130904169, 2130904170, 2130904171};
        N0 = new int[]{2130903083};
        P0 = new int[]{16843016, 2130903192, 2130903193, 2130903194};
        U0 = new int[]{16843015, 2130903163, 2130903170, 2130903171};
        // Z0 uses only the larger band: eight values from 2130903093 to 2130904079.
        Z0 = new int[]{2130903093, 2130903094, 2130903121, 2130903259, 2130903387, 2130903499, 2130903933, 2130904079};
        // a1 shares 16842927 with the start of R2, and 2130903371 with a.
        a1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903371, 2130903376, 2130903758, 2130903916};
        k1 = new int[]{16842931, 16842996, 16842997, 16843137};
        l1 = new int[]{16843436, 16843437};
        // Five of these six values reappear in v1, but 16843232 does not, because v1 jumps from
        // 16843231 to 16843233.
        o1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // v1 has 23 values: thirteen from the smaller band, then ten from the larger.
        v1 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903085, 2130903309,
                2130903530, 2130903531, 2130903813, 2130903914, 2130904118};
        T1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903859, 2130903961};
        Y1 = new int[]{16843126, 16843465, 2130903821};
        b2 = new int[]{2130903950};
        c2 = new int[]{2130903823, 2130903829};
        f2 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903240, 2130903300, 2130903362, 2130903501,
                2130903532, 2130903592, 2130903866, 2130903867, 2130903898, 2130903899, 2130903966, 2130903975,
                2130904154};
        // x2 shares 16843126 with Y1. Its last value, 2130903854, is also found in a and R2.
        x2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903854};
        D2 = new int[]{16843044, 16843045, 16843074, 2130903919, 2130903936, 2130903976, 2130903977, 2130903979,
                2130904085, 2130904086, 2130904087, 2130904123, 2130904130, 2130904131};
        // E2 has 16 values: twelve from the smaller band, then the four it shares with the end of
        // g0.
        E2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903485, 2130903494, 2130904012, 2130904067};
        // R2 has 30 values and shares ten of them with a: 2130903310 to 2130903315, 2130903686,
        // 2130903854, 2130903967 and 2130904097. Each array is its own object, so editing one of
        // these values in a leaves R2 unchanged.
        R2 = new int[]{16842927, 16843072, 2130903164, 2130903248, 2130903249, 2130903310, 2130903311, 2130903312,
                2130903313, 2130903314, 2130903315, 2130903686, 2130903688, 2130903751, 2130903759, 2130903803,
                2130903804, 2130903854, 2130903967, 2130903969, 2130903970, 2130904097, 2130904101, 2130904102,
                2130904103, 2130904104, 2130904105, 2130904106, 2130904108, 2130904109};
        v3 = new int[]{16842752, 16842970, 2130903825, 2130903828, 2130904077};
        y3 = new int[]{16842964, 2130903113, 2130903114};
        // C3, the last array, holds three smaller-band values. Its first, 16842960, also appears
        // in o1 and v1.
        C3 = new int[]{16842960, 16842994, 16842995};
    }
}
