/*
 * Uses AuthDataStoreManager and UserDataStoreManager directly on the app context. Each test writes
 * through the managers and reads back through their flows and suspend getters inside runBlocking.
 */
package com.selnebex.cpv.redesigned.data.store

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.context
import com.selnebex.cpv.redesigned.core.di.NetworkModule
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.entity.User
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataStoreManagersTest {

    @get:Rule
    val reset = AppReset()

    /** Only the access token makes the user logged in; logging out clears both tokens. */
    @Test
    fun accessTokenDecidesAuthorizedState() = runBlocking {
        val auth = AuthDataStoreManager(context())
        // A refresh token on its own leaves authorizedState false.
        auth.updateRefreshToken("refresh")
        assertFalse(auth.authorizedState.first())

        auth.updateToken("access")
        // checkAuthorizedState gives the same answer as the flow once an access token is stored.
        assertTrue(auth.checkAuthorizedState())
        assertEquals("access", auth.getToken())

        auth.clearAuthData()
        assertFalse(auth.authorizedState.first())
        // clearAuthData removes the refresh token as well as the access token.
        assertNull(auth.getRefreshToken())
    }

    @Test
    fun userDataIsStoredWholeAndCleared() = runBlocking {
        // provideJson supplies the same serializer the app uses, so the stored format matches.
        val users = UserDataStoreManager(context(), NetworkModule().provideJson())
        // The empty string and the null field both have to survive the round trip unchanged.
        val user = StoredUserData(1, "Ivan", "Ivanov", "", UserRole.Student, User.Category(2, "B"), null, "fcm-token")

        users.updateUserData(user)
        // Data-class equality compares every field, so the whole object must come back.
        assertEquals(user, users.userData.first())

        users.clearUserData()
        assertNull(users.getUserData())
    }
}
