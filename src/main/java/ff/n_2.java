/*
 * Declares, without bodies, a broad set of operations over type-model values, in addition to those
 * inherited from q_2. The operations are boolean tests, integer counts, lookups by an int index,
 * list and collection results, and conversions from one value kind to another. Some results use
 * the Kotlin type model's own TypeVariance, CaptureStatus and TypeCheckerState types.
 * Implementations supply all the behaviour. p_2 extends this interface without adding members.
 */
package ff;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface n_2 extends q_2 {
    g_2 A(k_2 type);

    boolean A0(l_2 type);

    int B(j_2 type);

    boolean B0(g_2 type);

    boolean C(l_2 type);

    boolean C0(g_2 type);

    boolean E0(i_2 type);

    boolean F(b_2 type);

    boolean G(l_2 type, l_2 other);

    boolean H(g_2 type);

    boolean I(g_2 type);

    c_2 J(i_2 type);

    g_2 K(g_2 type);

    boolean L(i_2 type);

    /**
     * List, Collection and List-typed parameters are raw here. Element types are therefore fixed
     * only by implementations, and callers must cast what they read.
     */
    List M(g_2 type);

    boolean O(g_2 type);

    l_2 P(g_2 type);

    i_2 Q(c_2 type);

    TypeVariance S(k_2 type);

    i_2 T(i_2 type, CaptureStatus status);

    boolean U(l_2 type);

    e_2 V(g_2 type);

    d_2 W(e_2 type);

    /**
     * This is one of several members that take an int index next to a value. The interface places
     * no bounds on the index, so the valid range and the reaction to an out-of-range index belong
     * to each implementation.
     */
    k_2 X(i_2 type, int index);

    boolean Y(i_2 type);

    int Z(g_2 type);

    i_2 a(e_2 type);

    boolean a0(m_2 type, l_2 other);

    b_2 b(i_2 type);

    j_2 b0(i_2 type);

    i_2 c(i_2 type, boolean flag);

    k_2 c0(g_2 type, int index);

    l_2 d(i_2 type);

    k_2 d0(j_2 type, int index);

    boolean e(i_2 type);

    List e0(l_2 type);

    i_2 f(e_2 type);

    boolean f0(i_2 type);

    i_2 g(g_2 type);

    i_2 h(i_2 type);

    i_2 h0(g_2 type);

    List i(m_2 type);

    k_2 i0(a_2 type);

    boolean j(g_2 type);

    Collection j0(l_2 type);

    g_2 k0(List types);

    boolean l(g_2 type);

    TypeVariance m(m_2 type);

    boolean m0(l_2 type);

    boolean n0(i_2 type);

    k_2 o0(g_2 type);

    TypeCheckerState.b_2 p(i_2 type);

    boolean p0(b_2 type);

    g_2 q(b_2 type);

    Collection r(i_2 type);

    boolean r0(i_2 type);

    m_2 s(l_2 type);

    int s0(l_2 type);

    i_2 t(g_2 type);

    boolean t0(g_2 type);

    List u(i_2 type, l_2 other);

    a_2 u0(b_2 type);

    h_2 v(e_2 type);

    boolean v0(l_2 type);

    boolean w(g_2 type);

    boolean w0(l_2 type);

    CaptureStatus x(b_2 type);

    boolean x0(g_2 type);

    boolean y(k_2 type);

    boolean y0(l_2 type);

    g_2 z(g_2 type, boolean flag);

    m_2 z0(l_2 type, int index);
}
